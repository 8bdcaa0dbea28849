// Stand-in for ExoPlayer extractor internal (bundled in an ads SDK), timestamp adjuster (SDK not served): members called by app/media/ImageHolder.kt
package media;

public class TimeAdjuster {
    public long adjust(long timestamp) {
        return timestamp;
    }
}
