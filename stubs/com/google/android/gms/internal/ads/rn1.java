// Stand-in for Mobile Ads SDK internal helpers (SDK not served): members called by app/session/SessionController.kt and app/dispatch/ComponentDispatcher.java
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class rn1 {
    public static boolean n;

    private rn1() {
    }

    /** Whether url was handed to another app; the stand-in hands nothing over. */
    public static boolean c(Context context, String url) {
        return false;
    }
}
