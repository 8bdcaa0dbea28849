/*
 * Extends j_2 with the methods d and e and a getAnnotations accessor returning a Collection.
 */
package vast;

import java.util.Collection;

public interface d_2 extends j_2 {
    a_2 d(wg.c_2 name);

    void e();

    Collection getAnnotations();
}
