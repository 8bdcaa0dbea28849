/*
 * Declares an interface that extends b with no members of its own.
 */
package vast;

public interface h_2 extends b {
}
