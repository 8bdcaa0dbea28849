/*
 * Logs at debug level, under the AdCore tag, each value passed back from a WebView JavaScript
 * evaluation.
 */
package ad.js;

import android.webkit.ValueCallback;

import tv.teads.sdk.utils.logger.TeadsLog;

public final class TrackerCallback implements ValueCallback {
    public static final TrackerCallback instance = new TrackerCallback();

    @Override
    public final void onReceiveValue(Object value) {
        TeadsLog.d("AdCore", "Js Tracker added: " + (String) value);
    }
}
