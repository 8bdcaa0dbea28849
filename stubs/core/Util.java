// Stand-in for ExoPlayer internal (second bundled copy), util (SDK not served): members called by ads/DataHolder.kt
package core;

import android.os.Build;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }
}
