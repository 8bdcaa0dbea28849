// Stand-in for an obfuscated SDK internal (Mobile Ads console log, shrunk into package app.connection2; the library is not part of this build): members called by id/SdkLogger.java
package app.connection2;

import android.util.Log;

public final class e0_2 {
    private e0_2() {
    }

    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void j(String message) {
        Log.w("Ads", message);
    }
}
