// Stand-in for Mobile Ads SDK internal, name and value pair (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

public class o4_2 {
    public final String name;
    public final String value;

    public o4_2(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
