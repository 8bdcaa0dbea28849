// Stand-in for Mobile Ads SDK internal, CSI task (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

public class f7_2 implements Runnable {
    public final Object target;
    public final int kind;

    public f7_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
