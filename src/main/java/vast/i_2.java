/*
 * Declares an interface that extends o_2 with no members of its own.
 */
package vast;

public interface i_2 extends o_2 {
}
