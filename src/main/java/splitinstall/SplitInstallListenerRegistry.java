/*
 * Keeps one process-wide registry of split-install state listeners, built on StateListenerRegistry
 * with its own logger and an intent filter for the split-install update action. notifyStateUpdate
 * delivers a state to this class's listeners first, then through the superclass's notifyListeners.
 */
package splitinstall;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import app.playcore.StateListenerRegistry;
import java.util.LinkedHashSet;
import logging.Logger;

public final class SplitInstallListenerRegistry extends StateListenerRegistry {
    public static SplitInstallListenerRegistry instance;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LinkedHashSet<PlayCoreListener> listeners = new LinkedHashSet<>();
    public final DidomiManager holder;

    public SplitInstallListenerRegistry(Context context) {
        super(new Logger("SplitInstallListenerRegistry"), new IntentFilter("com.google.android.play.core.splitinstall.receiver.SplitInstallUpdateIntentService"), context);
        this.holder = RegistryHolder.INSTANCE;
    }

    /**
     * The synchronized modifier and the inner block both lock the class object. Only the first
     * caller's context is used, and later contexts are ignored.
     */
    public static synchronized SplitInstallListenerRegistry getInstance(Context context) {
        synchronized (SplitInstallListenerRegistry.class) {
            if (instance == null) {
                DidomiManager holder = RegistryHolder.INSTANCE;
                instance = new SplitInstallListenerRegistry(context);
            }
            return instance;
        }
    }

    public final synchronized void notifyStateUpdate(PlayCoreState state) {
        // Iterating over a copy lets a listener change the listener set during its callback
        // without causing a ConcurrentModificationException.
        for (PlayCoreListener listener : new LinkedHashSet<>(this.listeners)) {
            listener.onStateUpdate(state);
        }
        notifyListeners(state);
    }
}
