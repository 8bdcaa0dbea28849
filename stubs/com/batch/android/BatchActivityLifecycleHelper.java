// Stand-in for com.batch.android.BatchActivityLifecycleHelper of the Batch push SDK: forwards the
// activity lifecycle to the Batch stand-in.
package com.batch.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Forwards each activity's start, stop and destroy callbacks to Batch; the other lifecycle
 * callbacks do nothing.
 */
public class BatchActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Batch.onStart(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Batch.onStop(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Batch.onDestroy(activity);
    }
}
