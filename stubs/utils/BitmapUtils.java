// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), util (SDK not served): members called by app/media/ImageHolder.kt
package utils;

import android.graphics.Bitmap;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static int getByteSize(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
