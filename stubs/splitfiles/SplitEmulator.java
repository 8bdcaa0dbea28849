// Stand-in for Play Core split install internal, split compat emulation (SDK not served): members called by android/support/v4/media/h_2.java
package splitfiles;

import android.content.Context;

public final class SplitEmulator {
    private SplitEmulator() {
    }

    /** Whether the splits were loaded; the stand-in loads none. */
    public static boolean install(Context context, boolean verified) {
        return false;
    }
}
