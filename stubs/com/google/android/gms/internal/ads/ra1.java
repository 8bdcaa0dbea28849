// Stand-in for Mobile Ads SDK internal, seeker (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

public interface ra1 {
    long d(g_2 input);

    u_2 d0();

    void h0(long position);
}
