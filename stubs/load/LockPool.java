// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), disk cache write lock pool (SDK not served): members called by app/media/ImageHolder.kt
package load;

import java.util.ArrayDeque;
import locks.KeyLock;

public class LockPool {
    public final ArrayDeque<KeyLock> pool = new ArrayDeque<>();

    public LockPool(int variant) {
    }

    public void recycle(KeyLock lock) {
        pool.offer(lock);
    }
}
