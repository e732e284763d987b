/*
 * Signals a point or line with no usable projection onto the plane.
 */
package eldeno;

public class IntersectException extends Exception {
    IntersectException() {
        super("паника!!!111");
    }
}
