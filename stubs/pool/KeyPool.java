// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), key pool (SDK not served): members called by app/media/ImageHolder.kt
package pool;

import java.util.ArrayDeque;

public class KeyPool {
    public final ArrayDeque<Object> keys = new ArrayDeque<>();

    public KeyPool(int variant) {
    }

    public Object obtain() {
        Object key = keys.poll();
        return key != null ? key : new ArticlePagerBinding();
    }
}
