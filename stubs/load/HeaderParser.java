// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), image header parser (SDK not served): members called by app/media/ImageHolder.kt
package load;

import java.io.InputStream;
import java.nio.ByteBuffer;
import pool.ByteArrayPool;

public interface HeaderParser {
    int parseBuffer(ByteBuffer buffer, ByteArrayPool pool) throws java.io.IOException;

    int parseStream(InputStream stream, ByteArrayPool pool) throws java.io.IOException;
}
