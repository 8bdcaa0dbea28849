// Stand-in for ExoPlayer extractor internal (bundled in an ads SDK), util (SDK not served): members called by app/media/ImageHolder.kt
package media;

public final class MediaUtil {
    public static final byte[] EMPTY_BYTES = new byte[0];

    private MediaUtil() {
    }
}
