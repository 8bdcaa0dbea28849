// Stand-in for an obfuscated SDK internal (Mobile Ads javascript engine log; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package logs;

import android.util.Log;

public final class DebugLog {
    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
