/*
 * Plane a·x + b·y + c·z + d = 0 through p with normal (a, b, c). intersect solves for the line
 * parameter t and throws when the direction is within 1e-7 of parallel.
 */
package eldeno;

import javax.vecmath.Point3d;

public class Plane {
    private double a, b, c, d;
    Plane(double _a, double _b, double _c, Point3d p) {
        a = _a;
        b = _b;
        c = _c;

        d = - (a * p.x + b * p.y + c * p.z);
    }
    Point3d intersect(Line line) throws IntersectException {
        double down = a * line.v.x + b * line.v.y + c *line.v.z;
        if (Math.abs(down) < 1e-7) throw new IntersectException();
        double up = -(a * line.p.x + b * line.p.y + c * line.p.z + d);

        return line.getPoint(up / down);
    }
}
