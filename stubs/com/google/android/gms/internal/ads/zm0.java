// Stand-in for Mobile Ads SDK internal, CSI configuration (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

public class zm0 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
}
