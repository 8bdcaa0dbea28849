// Stand-in for an obfuscated SDK internal (Glide 4 disk cache; the library is not part of this build): members called by id/AppHelper.java
package f0;

import java.io.File;

import b0.i_2;
import d0.k_2;

public interface a_2 {
    File d(i_2 key);

    void b(i_2 key, k_2 writer);
}
