// Stand-in for an obfuscated SDK internal (Facebook SDK logger; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package dispatch;

import android.util.Log;

public final class DefaultDispatcher {
    public static void log(Object behavior, String tag, String message) {
        Log.d(tag, message);
    }
}
