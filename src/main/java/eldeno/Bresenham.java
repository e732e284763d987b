/*
 * Draws integer line segments either into an int grid, by zeroing cells, or onto a PlotPanel one
 * pixel at a time. Each form steps one unit along the longer axis and rounds the other coordinate.
 * Steep lines recurse with the axes remapped and the inverted flag toggled, and right-to-left
 * lines recurse with the endpoints swapped, so the stepping loop only sees a non-steep,
 * left-to-right segment.
 */
package eldeno;

import java.awt.Graphics2D;

import javax.vecmath.Point2d;

public class Bresenham {
    public static void drawLine(int[][] field,
                                int xfrom, int yfrom,
                                int xto, int yto,
                                boolean inverted) {
        int field_height = field.length;
        int field_width = field[0].length;

        int dx = Math.abs(xto - xfrom);
        int dy = Math.abs(yto - yfrom);

        // The steep case maps (x, y) to (-y, x) so dx and dy trade places, and the loop maps each
        // result back with x = y' and y = -x'. Because the test is strict and the swapped call has
        // dx > dy, recursion is at most two levels deep: a swap, then an endpoint reversal.
        if (dy > dx) {
            drawLine(field, -yfrom, xfrom, -yto, xto, !inverted);
            return;
        } else if (xto < xfrom) {
            drawLine(field, xto, yto, xfrom, yfrom, inverted);
            return;
        }

        int direction = ((yto > yfrom) ? 1 : -1);

        for (int i = xfrom; i <= xto; i++) {
            // Example (0,0) to (4,1): currentY is 0, 0.25, 0.5, 0.75, 1, so add is 0, 0, 1, 1, 1,
            // with 0.5 rounding up. For a single point dx and dy are 0, currentY is NaN, and
            // casting NaN to int gives 0, so the point is still set.
            double currentY = (double) (i - xfrom) / dx * dy;
            int add = (int) (currentY + 0.5);

            int x = (inverted ? yfrom + add * direction : i);
            int y = (inverted ? -i : yfrom + add * direction);

            // The grid is indexed row first, so y selects the row, and cells outside it are
            // skipped.
            if (0 <= y && y < field_height &&
                0 <= x && x < field_width) {
                field[y][x] = 0;
            }
        }
    }


    public static void drawLine(int[][] field,
                                int xfrom, int yfrom,
                                int xto, int yto) {
        drawLine(field, xfrom, yfrom, xto, yto, false);
    }

    public static void drawLine(Graphics2D g, PlotPanel panel,
                                int xfrom, int yfrom,
                                int xto, int yto,
                                boolean inverted) {
        int dx = Math.abs(xto - xfrom);
        int dy = Math.abs(yto - yfrom);

        if (dy > dx) {
            drawLine(g, panel, -yfrom, xfrom, -yto, xto, !inverted);
            return;
        } else if (xto < xfrom) {
            drawLine(g, panel, xto, yto, xfrom, yfrom, inverted);
            return;
        }

        int direction = ((yto > yfrom) ? 1 : -1);

        for (int i = xfrom; i <= xto; i++) {
            double currentY = (double) (i - xfrom) / dx * dy;
            int add = (int) (currentY + 0.5);

            int x = (inverted ? yfrom + add * direction : i);
            int y = (inverted ? -i : yfrom + add * direction);

            // Uses the same stepping as the grid form, but leaves bounds checks to PlotPanel.
            panel.drawPixel(g,x,y);
        }
    }

    public static void drawLine(Graphics2D g, PlotPanel panel,
                                int xfrom, int yfrom,
                                int xto, int yto) {
        drawLine(g, panel, xfrom, yfrom, xto, yto, false);
    }

    /**
     * Adding 0.5 before truncating rounds non-negative coordinates to the nearest integer, but
     * truncation goes toward zero, so -2.7 becomes -2.
     */
    public static void drawLine(Graphics2D g, PlotPanel panel,
                                Point2d from, Point2d to) {
        drawLine(g, panel,
                 (int) (from.x + 0.5),
                 (int) (from.y + 0.5),
                 (int) (to.x + 0.5),
                 (int) (to.y + 0.5)
                );
    }
}
