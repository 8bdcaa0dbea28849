// Stand-in for an obfuscated SDK internal (Glide 4 media source initializer; the library is not part of this build): members called by id/AppHelper.java
package k0;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface f0_2 {
    void i(MediaExtractor extractor, Object data) throws IOException;

    void m(MediaMetadataRetriever retriever, Object data);
}
