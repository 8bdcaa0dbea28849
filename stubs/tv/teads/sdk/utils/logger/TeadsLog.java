// Stand-in for the Teads SDK logger tv.teads.sdk.utils.logger.TeadsLog (SDK not served): the log calls
// made across the app (ads3/InReadPlacement.java, ad/*, app/crash/*), written to android.util.Log.
package tv.teads.sdk.utils.logger;

import android.util.Log;

public final class TeadsLog {
    private TeadsLog() {
    }

    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void w(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
