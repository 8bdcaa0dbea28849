/*
 * Declares an interface that extends d_2 and adds no members.
 */
package vast;

public interface o_2 extends d_2 {
}
