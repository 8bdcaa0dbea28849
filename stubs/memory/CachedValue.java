// Stand-in for Coil memory cache internal, cached value (SDK not served): members called by ads/DataHolder.kt
package memory;

import android.graphics.Bitmap;

public class CachedValue {
    public final Bitmap bitmap;

    public CachedValue(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
