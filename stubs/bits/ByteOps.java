// Stand-in for ExoPlayer internal (bundled in an ads SDK), byte helper (SDK not served): members called by app/media/ImageHolder.kt
package bits;

public final class ByteOps {
    private ByteOps() {
    }

    public static int readInt(int index, byte[] data) {
        return ((data[index] & 255) << 24) | ((data[index + 1] & 255) << 16) | ((data[index + 2] & 255) << 8) | (data[index + 3] & 255);
    }
}
