// Stand-in for Mobile Ads SDK internal, javascript engine session (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

import java.util.HashSet;

public class nj_2 implements mj_2 {
    public final HashSet b = new HashSet();
    public final Engine a = new Engine();

    public static final class Engine {
        public void d(String event, th_2 handler) {
        }
    }
}
