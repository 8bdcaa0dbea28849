/*
 * Counts the app's activities through the lifecycle callbacks: mCreated counts those created and
 * not yet destroyed, mStarted those started and not yet stopped. Listeners hear only the changes
 * of mStarted between zero and one. When the user moves between two activities, the next one
 * starts before the previous one stops, so that sends nothing. One instance is reachable through
 * get, and start replaces it.
 */
package com.quarilor.android.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the app's activities: whether any is alive, whether one is started (foreground), and
 * tells listeners when the app comes to the foreground or goes to the background.
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground(Activity activity);

        void onBecameBackground();
    }

    private static ActivityLifecycle sInstance = new ActivityLifecycle();

    private final List<Listener> mListeners = new ArrayList<>();
    private int mCreated = 0;
    private int mStarted = 0;

    public static ActivityLifecycle get() {
        return sInstance;
    }

    /** A fresh follower for a starting process (App.init). */
    static ActivityLifecycle start() {
        // Listeners and counts held by the replaced instance stay with it.
        sInstance = new ActivityLifecycle();
        return sInstance;
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    public boolean isBackground() {
        return mStarted == 0;
    }

    boolean hasActivities() {
        return mCreated > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mCreated++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment: only the change from 0 to 1 notifies, passing the activity that caused
        // it.
        if (mStarted++ == 0) {
            // The listeners are copied so one may remove itself while being notified.
            for (Listener listener : new ArrayList<>(mListeners)) {
                listener.onBecameForeground(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement: only the change back to 0 notifies.
        if (--mStarted == 0) {
            for (Listener listener : new ArrayList<>(mListeners)) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mCreated--;
    }
}
