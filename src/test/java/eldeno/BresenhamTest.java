/*
 * Checks that Bresenham.drawLine zeroes a line's cells in a grid of ones, with x as column and y
 * as row. It covers a shallow line, a steep line and a line ending past the right edge.
 */
package eldeno;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BresenhamTest {
    static int[][] grid(int rows, int columns) {
        int[][] field = new int[rows][columns];
        for (int[] row : field) java.util.Arrays.fill(row, 1);
        return field;
    }

    @Test
    void drawLineSetsTheLineCellsAndClipsAtTheEdge() {
        int[][] field = grid(3, 5);
        Bresenham.drawLine(field, 0, 0, 4, 1);
        assertArrayEquals(new int[][] {{0, 0, 1, 1, 1}, {1, 1, 0, 0, 0}, {1, 1, 1, 1, 1}}, field);

        field = grid(5, 3);
        Bresenham.drawLine(field, 0, 0, 2, 4);
        // Here dy is 4 and dx is 2, so the line steps once per row and each of the five rows must
        // hold exactly one zero.
        for (int[] row : field) assertEquals(1, java.util.Arrays.stream(row).filter(c -> c == 0).count());

        field = grid(3, 5);
        Bresenham.drawLine(field, 0, 0, 5, 0);
        assertArrayEquals(new int[] {0, 0, 0, 0, 0}, field[0]);
    }
}
