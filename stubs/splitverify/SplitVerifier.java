// Stand-in for Play Core split install internal, split signature verifier (SDK not served): members called by android/support/v4/media/h_2.java
package splitverify;

import java.io.File;

public class SplitVerifier {
    public Object store;

    /** The stand-in verifies nothing, so no split is accepted. */
    public boolean isSigned(File[] splits) {
        return false;
    }

    public boolean isConsistent(File[] splits) {
        return false;
    }
}
