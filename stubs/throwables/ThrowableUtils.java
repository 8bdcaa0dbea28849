// Stand-in for an SDK-internal throwable helper (SDK not served): members called by android/support/v4/media/h_2.java
package throwables;

public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    public static void addSuppressed(Throwable error, Throwable suppressed) {
        error.addSuppressed(suppressed);
    }
}
