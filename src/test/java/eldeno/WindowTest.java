/*
 * Drives the window that Window.main builds, finding the frame through a checkbox and the plot
 * panel as the content pane's first component. Tests check the title and labels, the view keys,
 * the axis colours and spline drawing, reading pixels from off-screen paints. Every test shares
 * one window started once. After each test, reset clears both checkboxes and restores the angles
 * and distance on the event thread. It then calls Projection.init so the projection matches those
 * values before the next test.
 */
package eldeno;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;
import javax.vecmath.Point2d;
import javax.vecmath.Point3d;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs a real Window, as main starts it; needs a display (Xvfb). */
class WindowTest {
    static Window window;
    static PlotPanel plotter;

    @BeforeAll
    static void start() {
        Window.main(new String[0]);
        // main returns nothing, so the frame is reached as the top-level ancestor of a static
        // checkbox it holds.
        window = (Window) Window.chk_bezier_spline.getTopLevelAncestor();
        plotter = (PlotPanel) window.getContentPane().getComponent(0);
    }

    @AfterAll
    static void stop() {
        window.dispose();
    }

    @AfterEach
    void reset() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Window.chk_bezier_spline.setSelected(false);
            Window.chk_my_spline.setSelected(false);
            Projection.ang_alpha = Math.PI / 4;
            Projection.ang_theta = Math.PI / 4;
            Projection.distance = 100.0;
            // The key test changes these fields and the eye, so the projection is rebuilt from the
            // restored values.
            Projection.init();
        });
    }

    /** Paints the plot panel into a 600×600 image and gives the pixels of exactly that colour. */
    static Set<Integer> pixels(int rgb) throws Exception {
        BufferedImage image = new BufferedImage(600, 600, BufferedImage.TYPE_INT_ARGB);
        // Painting straight into the image on the event thread reads the pixels without any
        // on-screen repaint. Each pixel is stored as y * 600 + x, so p % 600 gives x and p / 600
        // gives y.
        SwingUtilities.invokeAndWait(() -> plotter.paintComponent(image.createGraphics()));
        Set<Integer> found = new HashSet<>();
        for (int y = 0; y < 600; ++y)
            for (int x = 0; x < 600; ++x)
                if (image.getRGB(x, y) == (0xFF000000 | rgb)) found.add(y * 600 + x);
        return found;
    }

    static void press(JCheckBox box, int key_code) throws Exception {
        KeyEvent e = new KeyEvent(box, KeyEvent.KEY_PRESSED, 0, 0, key_code, KeyEvent.CHAR_UNDEFINED);
        SwingUtilities.invokeAndWait(() -> {
            // The listeners are called directly instead of posting the event, so their effect is
            // in place when invokeAndWait returns.
            for (KeyListener l : box.getKeyListeners()) l.keyPressed(e);
        });
    }

    @Test
    void startShowsPlotAndBothCheckboxes() {
        assertEquals("лабтри", window.getTitle());
        assertTrue(window.isShowing());
        assertEquals(600, window.getWidth());
        assertTrue(plotter.isShowing());
        assertEquals("Чужой сплайн", Window.chk_bezier_spline.getText());
        assertEquals("Мой сплайн", Window.chk_my_spline.getText());
        assertTrue(Window.chk_bezier_spline.isShowing() && Window.chk_my_spline.isShowing());
    }

    @Test
    void viewKeysTurnAndZoomWithDistanceFloor() throws Exception {
        double eye_x = Projection.projection_eye.x;
        press(Window.chk_bezier_spline, KeyEvent.VK_LEFT);
        assertEquals(Math.PI / 4 + 0.01, Projection.ang_alpha, 1e-12);
        assertNotEquals(eye_x, Projection.projection_eye.x);

        // Twelve presses starting from distance 100 must leave it at exactly 10, the floor that
        // zooming stops at.
        for (int i = 0; i < 12; ++i) press(Window.chk_my_spline, KeyEvent.VK_PAGE_UP);
        assertEquals(10, Projection.distance);
    }

    @Test
    void axesAreDrawnInTheirColoursWithNoSpline() throws Exception {
        assertFalse(pixels(0x00FF00).isEmpty());
        assertFalse(pixels(0x0000FF).isEmpty());
        assertFalse(pixels(0xFF0000).isEmpty());
        // Black is the spline colour here, so with both checkboxes cleared no pixel may be black.
        assertTrue(pixels(0x000000).isEmpty());
    }

    @Test
    void bezierCheckboxShowsAndHidesItsSpline() throws Exception {
        Window.chk_bezier_spline.setSelected(true);
        assertFalse(pixels(0x000000).isEmpty());
        Window.chk_bezier_spline.setSelected(false);
        assertTrue(pixels(0x000000).isEmpty());
    }

    @Test
    void mySplineCheckboxShowsAnotherSpline() throws Exception {
        Window.chk_bezier_spline.setSelected(true);
        Set<Integer> bezier = pixels(0x000000);
        Window.chk_bezier_spline.setSelected(false);
        Window.chk_my_spline.setSelected(true);
        Set<Integer> mine = pixels(0x000000);
        assertFalse(mine.isEmpty());
        assertNotEquals(bezier, mine);

        // The last segment reaches the ninth control point.
        Point2d last = Projection.go(new Point3d(SplineZaytsev.points_value[8]));
        // Projected points are centred with y pointing up. They are shifted to the panel centre
        // with y flipped, and the match allows one pixel either way.
        int x = plotter.getWidth() / 2 + (int) last.x, y = plotter.getHeight() / 2 - (int) last.y;
        assertTrue(mine.stream().anyMatch(p -> Math.abs(p % 600 - x) <= 1 && Math.abs(p / 600 - y) <= 1));
    }

    @Test
    void mySplineMatchesValueSlopeAndCurvatureAtBothEnds() {
        double m[][] = SplineZaytsev.m;
        // Column c of m holds the coefficients of the polynomial k0·t^5 + k1·t^4 + k2·t^3 + k3·t^2
        // + k4·t + k5. It must equal 1 at end condition c and 0 at the other five. For example,
        // with c = 2 only the slope at t = 0, k4 = m[4][2], may be 1.
        for (int c = 0; c < 6; ++c) {
            double k0 = m[0][c], k1 = m[1][c], k2 = m[2][c], k3 = m[3][c], k4 = m[4][c], k5 = m[5][c];
            // In the order of b: value, slope and second derivative at t = 0 and t = 1.
            double ends[] = {k5, k0 + k1 + k2 + k3 + k4 + k5, k4, 5 * k0 + 4 * k1 + 3 * k2 + 2 * k3 + k4,
                             2 * k3, 20 * k0 + 12 * k1 + 6 * k2 + 2 * k3};
            for (int e = 0; e < 6; ++e) assertEquals(c == e ? 1 : 0, ends[e], 1e-12);
        }
    }
}
