// Stand-in for Mobile Ads SDK internal, CSI default values (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

public final class pd_2 {
    public static final od_2 b = new od_2();
    public static final od_2 c = new od_2();
}
