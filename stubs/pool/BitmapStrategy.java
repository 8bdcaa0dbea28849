// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), bitmap pool strategy (SDK not served): members called by app/media/ImageHolder.kt
package pool;

import android.graphics.Bitmap;

public interface BitmapStrategy {
    default Bitmap obtainBitmap(int width, int height, Bitmap.Config config) {
        return null;
    }

    default void putBitmap(Bitmap bitmap) {
    }

    default String getKey(int width, int height, Bitmap.Config config) {
        return null;
    }

    default int getBitmapSize(Bitmap bitmap) {
        return 0;
    }

    default String getBitmapKey(Bitmap bitmap) {
        return null;
    }

    default Bitmap removeLast() {
        return null;
    }
}
