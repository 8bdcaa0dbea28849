// Stand-in for Coil memory cache internal, bitmap reference counter (SDK not served): members called by ads/DataHolder.kt
package bitmaps;

import android.graphics.Bitmap;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class ReferenceCounter {
    public final Set<Bitmap> valid = Collections.newSetFromMap(new IdentityHashMap<>());

    public void setValid(Bitmap bitmap) {
        valid.add(bitmap);
    }
}
