package logs;

import id.LogLevel;
import id.SdkLogger;

/**
 * Entry point to the ad SDK's console log: {@link #getLogger()} is the {@link SdkLogger} itself,
 * {@link #getInstance()} a shorthand for logging at a given level.
 */
public final class LogProvider {
    private static final LogProvider instance = new LogProvider();

    private LogProvider() {
    }

    public static SdkLogger getLogger() {
        return SdkLogger.getInstance();
    }

    public static LogProvider getInstance() {
        return instance;
    }

    public void log(String message, LogLevel level) {
        getLogger().log(message, level);
    }

    public void debug(String message) {
        getLogger().log(message, LogLevel.DEBUG);
    }

    public void debug(String tag, String message) {
        getLogger().logTagged(tag, message);
    }

    public void info(String message) {
        getLogger().logInfo(message);
    }

    public void warning(String message) {
        getLogger().logWarning(message);
    }
}
