// Stand-in for Mobile Ads SDK internal, javascript session (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

public interface mj_2 {
}
