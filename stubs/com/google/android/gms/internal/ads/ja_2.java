// Stand-in for Mobile Ads SDK internal, service client (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Looper;

public class ja_2 extends session.SpotlightController {
    public ja_2(Context context, Looper looper, an callbacks, e41 failureListener, int kind) {
    }

    /** There is no ads service to bind to here. */
    @Override
    public void connect() {
    }
}
