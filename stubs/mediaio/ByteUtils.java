// Stand-in for ExoPlayer extractor internal (bundled in an ads SDK), byte helper (SDK not served): members called by app/session/SessionController.kt
package mediaio;

public final class ByteUtils {
    public static final byte[] EMPTY = new byte[0];

    private ByteUtils() {
    }
}
