// Stand-in for ExoPlayer internal (bundled in an ads SDK), util (SDK not served): members called by ads/DataHolder.kt
package common;

import android.os.Build;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }
}
