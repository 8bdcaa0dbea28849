// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), animated image header listener (SDK not served): members called by app/media/ImageHolder.kt
package decoding;

import android.graphics.ImageDecoder;
import load.BlockConditionManager;

public class ArticleQueryCallable implements ImageDecoder.OnHeaderDecodedListener {
    public final int width;
    public final int height;
    public final BlockConditionManager options;

    public ArticleQueryCallable(int width, int height, BlockConditionManager options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
    }
}
