/*
 * Evaluates one polynomial curve segment in t, of degree up to five, from six 3D control rows,
 * projects each sample through Projection and plots it on the panel. Evaluation uses shared static
 * scratch arrays: getPoint fills vt with powers of t and vp with one coordinate of the six rows,
 * then calc combines them with the fixed matrix m. draw advances t adaptively so that successive
 * plotted samples are about one pixel apart.
 */
package eldeno;

import java.awt.Color;
import java.awt.Graphics2D;

import javax.vecmath.Point2d;
import javax.vecmath.Point3d;

public class SplineBezier {
    /**
     * Every column sums to 0 except the last, which sums to 1, and row 5 picks vp[0]. So t = 0
     * yields the first loaded row and t = 1 the sixth.
     */
    final static double m[][] = {
            {-1, 2, 4, -4, -2, 1},
            {2, 2, -14, 8, 2, 0},
            {4, -8, 8, -4, 0, 0},
            {-4, 2, 2, 0, 0, 0},
            {-2, 2, 0, 0, 0, 0},
            {1, 0, 0, 0, 0, 0}
    };

    /**
     * Control rows as x, y, z. The z value is 0 in each row, so the curve lies in the z = 0 plane.
     */
    final static double points[][] = {
        {20.0, 400.0, 0},
        {-10.0, 100.0, 0},
        {0, 0, 0},
        {5, 25, 0},
        {10, 100, 0},
        {20, 400, 0},
    };

    static double points_value[][] = {
            {0, 0, 0},
            {4.285714285714286, 0.6122448979591836, 0},
            {8.571428571428571, 2.4489795918367343, 0},
            {12.857142857142856, 5.5102040816326525, 0},
            {17.142857142857142, 9.795918367346937, 0},
            {21.42857142857143, 15.306122448979592, 0},
            {25.71428571428571, 22.04081632653061, 0}
    };

    static double points_first_der[][] = {
            {30, 0, 0},
            {30, 8.571428571428571, 0},
            {30, 17.142857142857142, 0},
            {30, 25.71428571428571, 0},
            {30, 34.285714285714285, 0},
            {30, 42.85714285714286, 0},
            {30, 51.42857142857142, 0}
    };

    static double points_second_der[][] = {
        {30, 0 , 0},
        {30, 8.571428571428571 , 0},
        {30, 17.142857142857142 , 0},
        {30, 25.71428571428571 , 0},
        {30, 34.285714285714285 , 0},
        {30, 42.85714285714286 , 0},
        {30, 51.42857142857142 , 0},
    };

    /**
     * These are the inputs of calc and are overwritten on every getPoint call.
     */
    static double vt[] = new double[6];
    static double vp[] = new double[6];


    /**
     * Returns vt · (m · vp). Since vt holds t^5 down to 1, tmp[i] is the coefficient of t^(5-i).
     */
    private static double calc() {
        double tmp[] = new double[6];
        double res = 0;
        for (int i = 0; i < 6; i += 1)
            for (int j = 0; j < 6; j += 1) {
                tmp[i] += m[i][j] * vp[j];
            }
        for (int i = 0; i < 6; ++i) {
            res += tmp[i] * vt[i];
        }

        return res;
    }

    private static Point2d getPoint(int i, double t) {
        vt[5] = 1; vt[4] = t; vt[3] = t * t; vt[2] = t * t * t;
        vt[1] = t * t * t * t; vt[0] = t * t * t * t * t;

        double next_point_vec[] = new double[3];
        for (int j = 0; j < 3; ++j) {
            vp[0] = points[i][j];
            // Rows wrap modulo six, but with i = 0, the only value draw uses, no index goes past
            // 5.
            vp[1] = points[(i + 1) % points.length][j];
            vp[2] = points[(i + 2) % points.length][j];
            vp[3] = points[(i + 3) % points.length][j];
            vp[4] = points[(i + 4) % points.length][j];
            vp[5] = points[(i + 5) % points.length][j];
            next_point_vec[j] = calc();
        }

        Point3d next_point3d = new Point3d(next_point_vec);
        try {
            return Projection.go(next_point3d);
        } catch (IntersectException e) {
            return null;
        }
    }

    static void draw(Graphics2D g, PlotPanel panel) {
        g.setColor(Color.BLACK);

        // The loop runs once, with i = 0, so the single segment spans all six rows.
        for (int i = 0; i < 1; ++i) {
            Point2d prev_point = getPoint(i, 0), next_point = null;
            for (double t = 0; t <= 1;) {
                // After a point that cannot be projected, t moves on in fixed 0.01 steps until a
                // point can be projected.
                if (prev_point == null) {
                    t += 0.01;
                    prev_point = getPoint(i, t);
                } else {
                    // The upper bound starts just above 1 so that the last step can carry t past 1
                    // and end the loop. 27 halvings narrow the interval to below 1e-8.
                    double left = t, right = 1.00001;

                    // binary search for the farthest t whose point stays within half a pixel of the previous one
                    for (int iteration = 0; iteration < 27; ++iteration) {
                        double mid = (left + right) / 2;
                        next_point = getPoint(i, mid);

                        if (next_point == null) {
                            right = mid;
                            continue;
                        }
                        var dist = Math.max(Math.abs(next_point.x - prev_point.x),
                                   Math.abs(next_point.y - prev_point.y));

                        // The distance is the larger of the x and y differences, so stepping to
                        // right moves about one pixel along some axis.
                        if (dist < 0.5) left = mid;
                                else right = mid;
                    }

                    if (prev_point != null) {
                        // When the last point lies farther from the centre than the panel's width
                        // or height, t advances by at least 0.01 so off-screen stretches are
                        // crossed quickly.
                        if (Math.abs(prev_point.x) > panel.getWidth() ||
                            Math.abs(prev_point.y) > panel.getHeight())
                                t = Math.max(t + 0.01, right);
                        else
                                t = right;
                    }
                    else {
                        t = right;
                    }
                    prev_point = getPoint(i, t);
                }

                if (prev_point != null)
                    panel.drawPixel(g, prev_point.x, prev_point.y);
            }
        }
    }
}
