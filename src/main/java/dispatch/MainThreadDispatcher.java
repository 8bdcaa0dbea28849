/*
 * Keeps a set of listeners and lets notifyListeners run only on the Android main thread. Calls
 * from any other thread throw an IllegalStateException.
 */
package dispatch;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadDispatcher {
    public final HashSet listeners = new HashSet();

    public final void notifyListeners() {
        // The main thread is looked up once and cached in MainThreadHolder.mainThread.
        Thread mainThread = MainThreadHolder.mainThread;
        if (mainThread == null) {
            // The main Looper's thread is fixed for the life of the process, so looking it up once
            // is enough.
            mainThread = Looper.getMainLooper().getThread();
            MainThreadHolder.mainThread = mainThread;
        }
        if (Thread.currentThread() != mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator it = this.listeners.iterator();
        // With no listeners the call ends here.
        if (!it.hasNext()) {
            return;
        }
        ListenerCalls.notifyListener(it.next());
        throw null;
    }
}
