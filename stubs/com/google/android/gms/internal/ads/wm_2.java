// Stand-in for Mobile Ads SDK internal, binder callback proxy (SDK not served): members called by id/SdkLogger.java
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class wm_2 extends z8_2 implements ym_2 {
    public wm_2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
