// Stand-in for Mobile Ads SDK internal, CSI value (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

public class od_2 {
}
