// Stand-in for Mobile Ads SDK internal, pending service result (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

public class ma_2 {
    public final w4_2 holder;

    public ma_2(w4_2 holder) {
        this.holder = holder;
    }
}
