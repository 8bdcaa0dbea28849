/*
 * Combines d_2 and j_2 into one interface without adding members.
 */
package vast;

public interface m_2 extends d_2, j_2 {
}
