// Stand-in for an SDK-internal logger the shrinker placed in the Mobile Ads package (Crashlytics logger calls) (SDK not served): members called by ads/DataHolder.kt
package com.google.android.gms.internal.ads;

import android.util.Log;

public class rj_2 {
    public static final rj_2 d = new rj_2("FirebaseCrashlytics");

    public final String tag;

    public rj_2(String tag) {
        this.tag = tag;
    }

    public boolean q(int level) {
        return Log.isLoggable(tag, level);
    }

    public void C(String message) {
        if (q(Log.VERBOSE)) {
            Log.v(tag, message, null);
        }
    }

    public void D(String message, Throwable error) {
        if (q(Log.ERROR)) {
            Log.e(tag, message, error);
        }
    }
}
