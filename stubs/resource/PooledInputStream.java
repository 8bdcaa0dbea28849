// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), recyclable buffered input stream (SDK not served): members called by app/media/ImageHolder.kt
package resource;

import java.io.BufferedInputStream;
import java.io.InputStream;
import pool.ByteArrayPool;

public class PooledInputStream extends BufferedInputStream {
    public final ByteArrayPool pool;

    public PooledInputStream(InputStream in, ByteArrayPool pool) {
        super(in);
        this.pool = pool;
    }

    public void release() {
    }
}
