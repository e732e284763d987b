/*
 * Central projection of 3D points onto a plane as seen from an eye point, kept as static state.
 * init puts the eye at distance from the origin, with azimuth ang_alpha and elevation ang_theta,
 * and builds the plane with the eye vector as its normal through -eye. init must run before go and
 * again after any change to the angles or distance.
 */
package eldeno;

import javax.vecmath.Point2d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

public class Projection {
    public static double ang_alpha = Math.PI / 4;
    public static double ang_theta = Math.PI/4;
    public static double distance = 100.0;

    public static Point3d projection_eye = null;
    public static Plane projection_plane = null;

    public static void init() {
        double x = distance * Math.cos(ang_theta) * Math.cos(ang_alpha);
        double y = distance * Math.cos(ang_theta) * Math.sin(ang_alpha);
        double z = distance * Math.sin(ang_theta);
        // With the defaults, the eye sits at about (50, 50, 70.71).
        projection_eye = new Point3d(x, y, z);
        projection_plane = new Plane(x, y, z, new Point3d(-x, -y, -z));
    }

    /**
     * Rotating by -alpha about z and then by theta about y takes the eye direction (cos theta cos
     * alpha, cos theta sin alpha, sin theta) to (1, 0, 0). Points of the projection plane then
     * share one x, and their y and z serve as screen coordinates.
     */
    private static Point3d transformToYZ(Point3d p) {
        Point3d res = new Point3d();
        double cs, sn;
        //Поворот на alpha по z
        cs = Math.cos(-ang_alpha);
        sn = Math.sin(-ang_alpha);
        res.x = cs * p.x - sn * p.y;
        res.y = sn * p.x + cs * p.y;
        res.z = p.z;

        //поворот на theta по y
        Point3d resy = new Point3d();
        cs = Math.cos(ang_theta);
        sn = Math.sin(ang_theta);
        resy.x = cs * res.x + sn * res.z;
        resy.y = res.y;
        resy.z = -sn * res.x + cs * res.z;

        return resy;
    }
    public static Point2d go(Point3d p)
            throws IntersectException {
        Vector3d vec_center = new Vector3d(-projection_eye.x, -projection_eye.y, -projection_eye.z),
                 vec_point = new Vector3d(p.x - projection_eye.x,
                                          p.y - projection_eye.y,
                                          p.z - projection_eye.z);

        double scal_sign = vec_center.x * vec_point.x +
                           vec_center.y * vec_point.y +
                           vec_center.z * vec_point.z;
        // Rejects points that are not in front of the eye: the offset from the eye must have a dot
        // product of at least 1e-8 with the direction from the eye to the origin.
        if (scal_sign < 1e-8) throw new IntersectException();

        Line l = new Line(projection_eye, p);
        Point3d proj_point = projection_plane.intersect(l);
        Point3d tran_point = transformToYZ(proj_point);

        return new Point2d(tran_point.y, tran_point.z);
    }
}
