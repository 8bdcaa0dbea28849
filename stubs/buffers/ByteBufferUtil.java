// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), byte buffer util (SDK not served): members called by ads/DataHolder.kt
package buffers;

import java.nio.ByteBuffer;

public final class ByteBufferUtil {
    private ByteBufferUtil() {
    }

    public static ByteBuffer rewind(ByteBuffer buffer) {
        return buffer == null ? null : (ByteBuffer) buffer.position(0);
    }
}
