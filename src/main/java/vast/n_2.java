/*
 * Declares an interface that extends o_2 and declares nothing further.
 */
package vast;

public interface n_2 extends o_2 {
}
