// Stand-in for Mobile Ads SDK internal, service connection callbacks (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

public class an {
    public an(w4_2 holder, ka_2 request, ma_2 result, int kind, int extra) {
    }
}
