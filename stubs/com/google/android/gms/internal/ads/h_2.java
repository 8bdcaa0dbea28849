// Stand-in for Mobile Ads SDK internal, javascript session end handler (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

public interface h_2 {
    void b_6(Object session);
}
