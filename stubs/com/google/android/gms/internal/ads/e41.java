// Stand-in for Mobile Ads SDK internal, service connection failure listener (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

public class e41 {
    public e41(int kind, w4_2 holder, ma_2 result) {
    }
}
