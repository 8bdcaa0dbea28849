// Stand-in for Mobile Ads SDK internal, service connection holder (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

import android.content.Context;

public class w4_2 {
    public final Object b = new Object();
    public Object c;
    public final Object d;

    public w4_2(Context context) {
        this.d = context;
    }
}
