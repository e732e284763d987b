/*
 * Parametric line from point a toward b: getPoint(t) returns p + t·v, which gives a's coordinates
 * at t = 0 and b's at t = 1.
 */
package eldeno;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

public class Line {
    public Point3d p;
    public Vector3d v;

    Line(Point3d a, Point3d b) {
        p = a;
        v = new Vector3d(b.x - a.x, b.y - a.y, b.z - a.z);
    }

    Point3d getPoint(double t) {
        double x = p.x + v.x * t;
        double y = p.y + v.y * t;
        double z = p.z + v.z * t;

        return new Point3d(x, y, z);
    }
}
