// Stand-in for ExoPlayer internal (bundled in an ads SDK), timestamp adjuster (SDK not served): members called by ads/DataHolder.kt
package common;

public class TimestampAdjuster {
    public long firstSampleTimestampUs = -9223372036854775807L;
    public long timestampOffsetUs = -9223372036854775807L;
    public long lastUnadjustedTimestampUs = -9223372036854775807L;

    public long getFirstSampleTimestampUs() {
        return firstSampleTimestampUs;
    }

    public long getTimestampOffsetUs() {
        return timestampOffsetUs;
    }
}
