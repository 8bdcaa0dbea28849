/*
 * Declares an interface that extends b and adds no members.
 */
package vast;

public interface c_2 extends b {
}
