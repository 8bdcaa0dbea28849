// Stand-in for Mobile Ads SDK internal, flag keys (SDK not served): members called by app/connection2/MultiTask.java, id/SdkLogger.java
package com.google.android.gms.internal.ads;

public final class ld_2 {
    public static final Object x0 = new Object();
    public static final gd_2 s6 = new gd_2(Boolean.FALSE);
    public static final gd_2 E0 = new gd_2(Long.valueOf(0L));

    private ld_2() {
    }
}
