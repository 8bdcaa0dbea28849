// Stand-in for Mobile Ads SDK internal, javascript event handler (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

public class th_2 {
}
