// Stand-in for Mobile Ads SDK internal, unseekable seek map (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

public class k_2 implements u_2 {
    public final long durationUs;
    public final long startPosition;

    public k_2(long durationUs, long startPosition) {
        this.durationUs = durationUs;
        this.startPosition = startPosition;
    }
}
