/*
 * Declares an interface extending b without adding any members.
 */
package vast;

public interface e_2 extends b {
}
