// Stand-in for Mobile Ads SDK internal, array capacity helper (SDK not served): members called by id/SdkLogger.java
package com.google.android.gms.internal.ads;

public final class iw0 {
    private iw0() {
    }

    /** A capacity of at least minCapacity, growing by half. */
    public static int d(int oldCapacity, int minCapacity) {
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < minCapacity) {
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
