// Stand-in for Play Core split install internal, split install request (SDK not served): members called by android/support/v4/media/h_2.java
package splitinstaller;

import android.content.Context;
import splitfiles.SplitFileStore;
import splitverify.SplitVerifier;

public class SplitRequest {
    public Context context;
    public SplitVerifier verifier;
    public SplitFileStore store;
}
