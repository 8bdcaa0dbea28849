// Stand-in for Mobile Ads SDK internal, seek map (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

public interface u_2 {
}
