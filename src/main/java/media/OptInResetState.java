package media;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * One of the roles the shrinker merged into smartdisplay.AdSdkUtils, which implements it.
 */
public interface OptInResetState {
    void setDataSourceBuffer(MediaExtractor extractor, Object data) throws IOException;

    void setRetrieverBuffer(MediaMetadataRetriever retriever, Object data);
}
