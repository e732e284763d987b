/*
 * Draws eight joined curve segments through nine stored 3D rows. Each segment is a polynomial in
 * t, of degree up to five, built from the value, first-derivative and second-derivative rows at
 * its two ends. getPoint loads those six numbers per coordinate into the static array b. calc
 * turns them into coefficients through m and evaluates them against the powers of t in vt, and
 * draw samples each segment at fixed steps and plots every projected point.
 */
package eldeno;

import java.awt.Color;
import java.awt.Graphics2D;

import javax.vecmath.Point2d;
import javax.vecmath.Point3d;

public class SplineZaytsev {
    /**
     * With vt holding t^5 down to 1, row 5 makes the constant term b[0] and row 4 makes the t term
     * b[2]. Every column sums to 0 except column 1, which sums to 1. So t = 0 yields the start
     * row's value, t = 1 yields the next row's value, and consecutive segments meet.
     */
    static double m[][] = {
        {-6, 6, -3, -3, -0.5, 0.5},
        {15, -15, 8, 7, 1.5, -1},
        {-10, 10, -6, -4, -1.5, 0.5},
        {0, 0, 0, 0, 0.5, 0},
        {0, 0, 1, 0, 0, 0},
        {1, 0, 0, 0, 0 , 0},
    };

    /**
     * The nine rows are mirrored about the middle row: row k and row 8 - k differ only in the sign
     * of y and z.
     */
    static double points_value[][] = {
        {67.34756357201879, 42.82361696843513, 22.529617403150283},
            {-70.92932230594504, -32.08244319257421, -24.11353279654863},
            {31.36501105713296, 9.127412410476806, -12.363554557252698},
            {-53.138962003485794, -7.5747753361523, 29.32590352995291},
            {90, 0, 0},
            {-53.138962003485794, 7.5747753361523, -29.32590352995291},
            {31.36501105713296, -9.127412410476806, 12.363554557252698},
            {-70.92932230594504, 32.08244319257421, 24.11353279654863},
            {67.34756357201879, -42.82361696843513, -22.529617403150283}
            };

    static double points_first_der[][] = {
            {-142.68235444000072, 98.42877948971237, 59.42850374196722},
            {-1.7468219705038757, -171.6715424417132, 53.54285969789028},
            {17.35852834881067, 73.093728382639, -82.00172356962092},
            {102.2468240243503, -93.86250877944205, -18.971621948770174},
            {-0.0, 180, 90},
            {-102.2468240243503, -93.86250877944205, -18.971621948770174},
            {-17.35852834881067, 73.093728382639, -82.00172356962092},
            {1.7468219705038757, -171.6715424417132, 53.54285969789028},
            {142.68235444000072, 98.42877948971237, 59.42850374196722}
        };

    static double points_second_der[][] = {
        {-274.7717981033976, -495.0981268819437, -202.76655662835253},
        {549.3224398788525, -69.11905394969303, 217.02179516893767},
        {69.29198597497685, 174.68142037027857, 111.27199101527428},
        {106.54889697095668, 370.65636842583444, -263.9331317695762},
        {-630, 0, -0.0},
        {106.54889697095668, -370.65636842583444, 263.9331317695762},
        {69.29198597497685, -174.68142037027857, -111.27199101527428},
        {549.3224398788525, 69.11905394969303, -217.02179516893767},
        {-274.7717981033976, 495.0981268819437, 202.76655662835253}
    };

    static double vt[] = new double[6];
    static double b[] = new double[6];
    /**
     * Holds the six coefficients from the latest calc call, the t^5 coefficient first.
     */
    static double koef_abcdef[] = new double[6];

    private static double calc() {
        double res = 0;
        for (int i = 0; i < 6; ++i) {
            koef_abcdef[i] = 0;
            for (int j = 0; j < 6; j += 1) {
                koef_abcdef[i] += m[i][j] * b[j];
            }
            res += koef_abcdef[i] * vt[i];
        }

        return res;
    }

    private static Point2d getPoint(int i, double t) {
        vt[5] = 1; vt[4] = t; vt[3] = t * t; vt[2] = t * t * t;
        vt[1] = t * t * t * t; vt[0] = t * t * t * t * t;

        double next_point_vec[] = new double[3];
        // Wraps only for i = 8, and draw stops at i = 7.
        int next_point_id = (i + 1) % points_value.length;
        for (int j = 0; j < 3; ++j) {
            b[0] = points_value[i][j];
            b[1] = points_value[next_point_id][j];
            b[2] = points_first_der[i][j];
            b[3] = points_first_der[next_point_id][j];
            b[4] = points_second_der[i][j];
            b[5] = points_second_der[next_point_id][j];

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

        // Draws the segments joining rows 0–1 through rows 7–8.
        for (int i = 0; i < 8; ++i) {
            Point2d prev_point = getPoint(i, 0);

            // Each segment gets about a thousand evenly spaced samples, each drawn as a lone pixel
            // with no connecting line, so fast-moving stretches can show gaps. Samples that cannot
            // be projected are skipped.
            for (double t = 0; t <= 1; t += 0.001) {
                prev_point = getPoint(i, t);
                if (prev_point != null) {
                    panel.drawPixel(g, prev_point.x, prev_point.y);
                }
            }
        }
    }
}
