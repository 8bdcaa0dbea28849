// Stand-in for Mobile Ads SDK internal, extractor output (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

public interface z2_2 {
    x o(int id, int type);

    void l();

    void n(u_2 seekMap);
}
