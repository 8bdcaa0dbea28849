// Stand-in for Play Billing internal logger (renamed class, not in the served billing library) (SDK not served): members called by app/media/ImageHolder.kt
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class o_2 {
    private o_2() {
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
