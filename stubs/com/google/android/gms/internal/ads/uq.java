// Stand-in for Mobile Ads SDK internal, app settings snapshot (SDK not served): members called by android/support/v4/media/h_2.java
package com.google.android.gms.internal.ads;

public class uq {
    public final String e;
    public final long f;

    public uq(String e, long f) {
        this.e = e;
        this.f = f;
    }
}
