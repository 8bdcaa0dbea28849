// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), image reader (SDK not served): members called by ads/DataHolder.kt
package decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser.ImageType;

public interface ImageReader {
    Bitmap decodeBitmap(BitmapFactory.Options options);

    int findIndex();

    void stopGrowingBuffers();

    ImageType getImageType();
}
