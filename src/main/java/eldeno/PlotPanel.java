/*
 * Swing panel that plots the 3D scene. It draws the three coordinate axes through Projection and,
 * depending on the two Window checkboxes, one or both splines. Callers use centred coordinates
 * with y pointing up, and each pixel passes through drawRealPixel, which converts it to component
 * coordinates.
 */
package eldeno;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;
import javax.vecmath.Point2d;
import javax.vecmath.Point3d;

public class PlotPanel extends JPanel {
    PlotPanel() {
    }

    void drawRealPixel(Graphics2D g, int x, int y) {
        int real_x = x + getWidth() / 2;
        // Example on a 600x600 panel: (0, 0) lands at (300, 300) and (10, 20) at (310, 280). A
        // zero-length drawLine paints a single point, and pixels off the panel are dropped.
        int real_y = getHeight() / 2 - y;

        if (0 <= real_x && real_x <= getWidth() &&
            0 <= real_y && real_y <= getHeight()) {
                g.drawLine(real_x, real_y, real_x, real_y);
        }
    }

    /**
     * The casts truncate toward zero.
     */
    void drawPixel(Graphics2D g, double x, double y) {
        int real_x = (int) x;
        int real_y = (int) y;

        drawRealPixel(g, real_x, real_y);
    }

    void drawPixel(Graphics2D g, double x, double y, Color color) {
        Color prev_color = g.getColor();
        g.setColor(color);
        drawPixel(g, x, y);
        g.setColor(prev_color);
    }

    void drawAxe(Graphics2D g, Color color, int x, int y, int z) {
        Point2d prev_point = null;
        Color prev_color = g.getColor();

        g.setColor(color);
        // Walks t from 0 to 100 in steps of 0.05 along the given direction and joins consecutive
        // projected samples. A failed projection clears prev_point, so no segment is drawn across
        // the gap.
        for (double t = 0; t < 100; t += 0.05) {
            try {
                Point3d next_point3d = new Point3d(x * t, y * t, z * t);
                Point2d next_point = Projection.go(next_point3d);
                if (prev_point != null) {
                    Bresenham.drawLine(g, this, prev_point, next_point);
                }
                prev_point = next_point;
            } catch (IntersectException e) {
                prev_point = null;
            }
        }
        g.setColor(prev_color);
    }

    void drawAxes(Graphics2D g) {
        drawAxe(g, Color.GREEN, 1, 0, 0);
        drawAxe(g, Color.BLUE, 0, 1, 0);
        drawAxe(g, Color.RED, 0, 0, 1);
    }

    @Override
    public void paintComponent(Graphics g){
        super.paintComponent(g);
        setBackground(Color.white);
        Graphics2D g2 = (Graphics2D) g;
        g2.setStroke(new BasicStroke(2));
        g2.setColor(Color.black);

        drawAxes(g2);
        // Reads Window's static checkboxes, which are null until Window has built its components.
        if (Window.chk_bezier_spline.isSelected())
            SplineBezier.draw(g2, this);
        if (Window.chk_my_spline.isSelected())
            SplineZaytsev.draw(g2, this);
    }
}
