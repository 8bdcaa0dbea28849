/*
 * Combines d_2, j_2 and p_2 into one interface without adding members.
 */
package vast;

public interface g_2 extends d_2, j_2, p_2 {
}
