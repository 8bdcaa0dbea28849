// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), attribute strategy key (SDK not served): members called by app/media/ImageHolder.kt
package pool;

import android.graphics.Bitmap;

public class ArticlePagerBinding {
    public int width;
    public int height;
    public Bitmap.Config config;
}
