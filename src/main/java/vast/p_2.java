/*
 * Extends j_2 with getTypeParameters, which returns an ArrayList.
 */
package vast;

import java.util.ArrayList;

public interface p_2 extends j_2 {
    ArrayList getTypeParameters();
}
