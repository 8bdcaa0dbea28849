// Stand-in for Mobile Ads SDK internal, logger (SDK not served): members called by android/support/v4/media/h_2.java
package connection;

import android.util.Log;

public final class ConnectionLogger {
    private ConnectionLogger() {
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
