// Stand-in for an obfuscated SDK internal (Glide 4 file opener; the library is not part of this build): members called by id/AppHelper.java
package h0;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface n_2 {
    Class a();

    Object h(File file) throws FileNotFoundException;

    void e(Object data) throws IOException;
}
