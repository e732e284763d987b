/*
 * Tests the rules the plot's projection rests on. After Projection.init the origin maps to (0, 0)
 * and a point beyond the eye throws IntersectException. Plane.intersect also throws for a line
 * parallel to the plane.
 */
package eldeno;

import static org.junit.jupiter.api.Assertions.*;

import javax.vecmath.Point2d;
import javax.vecmath.Point3d;

import org.junit.jupiter.api.Test;

/** The rules the plot's drawing rests on. */
class ProjectionTest {
    @Test
    void originProjectsToPanelCentre() throws Exception {
        Projection.init();
        Point2d p = Projection.go(new Point3d(0, 0, 0));
        assertEquals(0, p.x, 1e-9);
        assertEquals(0, p.y, 1e-9);
    }

    @Test
    void pointBehindTheEyeCannotBeProjected() {
        Projection.init();
        Point3d eye = Projection.projection_eye;
        // Doubling the eye's coordinates puts the point on the far side of the eye from the
        // origin.
        assertThrows(IntersectException.class,
                     () -> Projection.go(new Point3d(2 * eye.x, 2 * eye.y, 2 * eye.z)));
    }

    @Test
    void lineParallelToPlaneHasNoIntersection() {
        Plane plane = new Plane(0, 0, 1, new Point3d(0, 0, 0));
        // Both points have z = 5, so the line's direction has no component along the normal (0, 0,
        // 1).
        Line line = new Line(new Point3d(0, 0, 5), new Point3d(1, 2, 5));
        assertThrows(IntersectException.class, () -> plane.intersect(line));
    }
}
