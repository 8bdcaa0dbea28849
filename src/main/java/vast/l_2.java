/*
 * Declares an interface that extends b and declares nothing further.
 */
package vast;

public interface l_2 extends b {
}
