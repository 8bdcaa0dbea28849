// Stand-in for Mobile Ads SDK internal, track output (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

public class x {
}
