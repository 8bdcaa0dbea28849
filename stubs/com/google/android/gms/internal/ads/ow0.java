// Stand-in for Mobile Ads SDK internal, immutable list factory (SDK not served): members called by id/SdkLogger.java
package com.google.android.gms.internal.ads;

public final class ow0 {
    private ow0() {
    }

    /** The first count items, as an immutable list. */
    public static hx0 q(int count, Object[] items) {
        return new hx0();
    }
}
