// Stand-in for Mobile Ads SDK internal, service request (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

public class ka_2 {
}
