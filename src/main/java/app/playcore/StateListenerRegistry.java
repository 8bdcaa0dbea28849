/*
 * Ties the life of one broadcast receiver to a set of PlayCoreListener objects. register and
 * unregister change the set and then call updateReceiver, which registers the receiver when the
 * first listener arrives and unregisters it when the set empties, unless registered is true.
 * notifyState passes a state to each listener. The three public entry points are synchronized on
 * the instance, but updateReceiver is not, so it relies on callers holding that lock.
 */
package app.playcore;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashSet;
import java.util.Iterator;

import ads3.InReadPlacement;
import com.bumptech.glide.manager.r_2;
import app.dispatch3.ReceiverCompat;
import splitinstall.PlayCoreListener;
import splitinstall.PlayCoreState;

/**
 * Base holder for play-core state listeners — wraps a listener set plus a lazily registered broadcast receiver.
 */
public abstract class StateListenerRegistry {
    public final IntentFilter filter;
    /**
     * Duplicates collapse in this set, so registering the same listener twice adds it once and one
     * unregister removes it.
     */
    public final HashSet listeners = new HashSet<>();

    public final InReadPlacement logger;
    /**
     * Set before the receiver is registered and cleared after it is unregistered; while it is
     * non-null, updateReceiver never registers a second one.
     */
    public r_2 receiver = null;
    /**
     * When true, updateReceiver keeps the receiver registered even with no listeners.
     */
    public volatile boolean registered = false;
    public final Context context;

    public StateListenerRegistry(InReadPlacement logger, IntentFilter intentFilter, Context context) {
        this.logger = logger;
        this.filter = intentFilter;
        Context applicationContext = context.getApplicationContext();
        // The application context is kept when there is one, so a shorter-lived context passed in
        // is not the one the receiver is registered on; the passed context is used only if
        // getApplicationContext returns null.
        this.context = applicationContext != null ? applicationContext : context;
    }

    public final synchronized void register(PlayCoreListener listener) {
        this.logger.logInfo("registerListener");
        this.listeners.add(listener);
        updateReceiver();
    }

    public final synchronized void unregister(PlayCoreListener listener) {
        this.logger.logInfo("unregisterListener");
        if (listener == null) {
            throw new NullPointerException("Unregistered Play Core listener should not be null.");
        }
        this.listeners.remove(listener);
        updateReceiver();
    }

    public final synchronized void notifyState(PlayCoreState splitInstallSessionState) {
        // Iterating a copy lets a listener register or unregister from onStateUpdate without
        // breaking the loop; the lock is reentrant, so such calls on the same thread do not block.
        for (Iterator iterator = new HashSet<>(this.listeners).iterator(); iterator.hasNext(); ) {
            PlayCoreListener playCoreListener = (PlayCoreListener) iterator.next();
            playCoreListener.onStateUpdate(splitInstallSessionState);
        }
    }

    /** Registers the receiver while listeners exist (or registration is forced) and drops it otherwise. */
    public final void updateReceiver() {
        if ((this.registered || !this.listeners.isEmpty()) && this.receiver == null) {
            // 11 is the variant id of the shared receiver class
            r_2 newReceiver = this.receiver = new r_2(11, this);
            // API 33 is the level that added export flags to receiver registration; from there on
            // the call goes through ReceiverCompat.
            if (Build.VERSION.SDK_INT >= 33) {
                ReceiverCompat.registerReceiver(this.context, newReceiver, this.filter);
            } else {
                this.context.registerReceiver(this.receiver, this.filter);
            }
        }
        // The two conditions cannot both hold, so one call either registers or unregisters, never
        // both. For example, removing the last listener while registered is false reaches only
        // this branch.
        if (!this.registered && this.listeners.isEmpty()) {
            r_2 current = this.receiver;
            if (current != null) {
                this.context.unregisterReceiver(current);
                // Clearing the reference lets the next register call create and register a new
                // receiver.
                this.receiver = null;
            }
        }
    }
}
