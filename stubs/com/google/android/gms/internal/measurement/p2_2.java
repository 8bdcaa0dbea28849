// Stand-in for Firebase Analytics (measurement) internal, event param proto (SDK not served): members called by android/support/v4/media/h_2.java
package com.google.android.gms.internal.measurement;

public final class p2_2 {
    private p2_2() {
    }

    public static o2_2 u() {
        return new o2_2();
    }
}
