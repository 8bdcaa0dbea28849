// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), disk cache write lock (SDK not served): members called by app/media/ImageHolder.kt
package locks;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class KeyLock {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
