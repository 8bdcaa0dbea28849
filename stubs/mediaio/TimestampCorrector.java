// Stand-in for ExoPlayer extractor internal (bundled in an ads SDK), timestamp adjuster (SDK not served): members called by app/session/SessionController.kt
package mediaio;

public class TimestampCorrector {
    public long adjust(long timestamp) {
        return timestamp;
    }
}
