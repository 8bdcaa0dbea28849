// Stand-in for ExoPlayer internal (bundled in an ads SDK), program stream pack header reader (SDK not served): members called by app/media/ImageHolder.kt
package transport;

import media.ByteReader;

public final class TimestampReader {
    private TimestampReader() {
    }

    public static long readScr(ByteReader buffer) {
        return -9223372036854775807L;
    }
}
