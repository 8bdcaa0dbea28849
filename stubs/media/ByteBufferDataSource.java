// Stand-in for an obfuscated SDK internal (Glide 4 byte buffer media source; the library is not part of this build): members called by smartdisplay/AdSdkUtils.java
package media;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

public class ByteBufferDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int readAt(long position, byte[] bytes, int offset, int size) {
        if (position >= buffer.limit()) {
            return -1;
        }
        ByteBuffer view = buffer.duplicate();
        view.position((int) position);
        int count = Math.min(size, view.remaining());
        view.get(bytes, offset, count);
        return count;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {
    }
}
