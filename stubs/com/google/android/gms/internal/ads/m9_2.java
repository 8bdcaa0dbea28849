// Stand-in for Mobile Ads SDK internal, activity tracker (SDK not served): members called by id/SdkLogger.java
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class m9_2 implements Application.ActivityLifecycleCallbacks {
    public Activity a;
    public Context b;
    public boolean i;
    public Long j;
    private final List<n9_2> listeners = new ArrayList<>();

    public final synchronized void a(n9_2 listener) {
        listeners.add(listener);
    }

    public final synchronized void b(hx callback) {
        listeners.remove(callback);
    }

    public final synchronized void c(Activity activity) {
        this.a = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        c(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (this) {
            if (this.a == activity) {
                this.a = null;
            }
        }
    }
}
