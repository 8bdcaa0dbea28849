/*
 * Declares an interface that extends j_2 and adds no members.
 */
package vast;

public interface a_2 extends j_2 {
}
