package id;

/**
 * Process-wide logging switch of the ad SDK: getInstance() is the shared instance, debugEnabled
 * whether debug logging is on (off unless set).
 */
public final class LoggingConfig {
    private static final LoggingConfig instance = new LoggingConfig();

    public Object debugEnabled = Boolean.FALSE;

    public static LoggingConfig getInstance() {
        return instance;
    }
}
