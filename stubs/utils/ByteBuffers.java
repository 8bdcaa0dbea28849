// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), byte buffer util (SDK not served): members called by app/media/ImageHolder.kt
package utils;

import java.nio.ByteBuffer;

public final class ByteBuffers {
    private ByteBuffers() {
    }

    public static ByteBuffer rewind(ByteBuffer buffer) {
        return (ByteBuffer) buffer.position(0);
    }
}
