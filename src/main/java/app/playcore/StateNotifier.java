/*
 * Delivers a PlayCoreUpdate to each listener in a set fixed at construction, holding the instance
 * lock for the whole dispatch.
 */
package app.playcore;

import java.util.HashSet;
import java.util.Set;

import splitinstall.PlayCoreListener;
import splitinstall.PlayCoreUpdate;

public final class StateNotifier {
    public final Set listeners;

    public final synchronized void dispatchState(PlayCoreUpdate state) {
        // This walks the live set rather than a copy, so a listener must not change the set from
        // inside onStateUpdate.
        for (PlayCoreListener listener : (Set<PlayCoreListener>) this.listeners) {
            listener.onStateUpdate(state);
        }
    }

    /** Every variant starts with an empty listener set. */
    public StateNotifier(int i) {
        this(new HashSet());
    }

    /**
     * The given set is kept as is, not copied, so later changes the caller makes to it show up in
     * dispatchState.
     */
    public StateNotifier(HashSet set) {
        this.listeners = set;
    }
}
