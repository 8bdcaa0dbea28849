// Stand-in for Mobile Ads SDK internal, logger (SDK not served): members called by app/media/ImageHolder.kt
package adutil;

import android.util.Log;

public final class AdLogger {
    private AdLogger() {
    }

    public static void log(String message) {
        Log.d("Ads", message);
    }

    public static void logException(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
