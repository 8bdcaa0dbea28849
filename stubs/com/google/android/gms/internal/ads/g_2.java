// Stand-in for Mobile Ads SDK internal, extractor input (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

public class g_2 {
}
