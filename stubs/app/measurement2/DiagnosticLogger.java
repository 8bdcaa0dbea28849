// Stand-in for Firebase Analytics (measurement) internal, upload callback and logger (the shrinker gave both one name) (SDK not served): members called by app/session/SessionController.kt and android/support/v4/media/h_2.java
package app.measurement2;

import java.util.Map;
import measurement.AppIdArg;
import measurement.LogChannel;

public interface DiagnosticLogger {
    LogChannel error = new LogChannel();
    LogChannel warn = new LogChannel();
    LogChannel warnings = warn;
    LogChannel info = new LogChannel();
    LogChannel debug = new LogChannel();
    LogChannel verbose = new LogChannel();

    static AppIdArg formatAppId(String appId) {
        return new AppIdArg(appId);
    }

    default void onUploadResult(String appId, int responseCode, Throwable error, byte[] response, Map<?, ?> headers) {
    }
}
