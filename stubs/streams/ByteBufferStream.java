// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), byte buffer input stream (SDK not served): members called by ads/DataHolder.kt
package streams;

import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteBufferStream extends InputStream {
    public final ByteBuffer buffer;

    public ByteBufferStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int read() {
        return buffer.hasRemaining() ? buffer.get() & 255 : -1;
    }
}
