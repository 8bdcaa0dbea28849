// Stand-in for ExoPlayer extractor internal (bundled in an ads SDK), byte helper (SDK not served): members called by app/session/SessionController.kt
package bytesutil;

public final class IntReader {
    private IntReader() {
    }

    public static int peekInt(int index, byte[] data) {
        return ((data[index] & 255) << 24) | ((data[index + 1] & 255) << 16) | ((data[index + 2] & 255) << 8) | (data[index + 3] & 255);
    }
}
