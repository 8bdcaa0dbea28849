// Stand-in for Mobile Ads SDK internal, discarding track output (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

public class e_2 extends x {
}
