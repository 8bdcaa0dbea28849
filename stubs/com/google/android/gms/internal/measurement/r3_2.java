// Stand-in for Firebase Analytics (measurement) internal, event name tables (SDK not served): members called by android/support/v4/media/h_2.java
package com.google.android.gms.internal.measurement;

public final class r3_2 {
    public static final String[] h = new String[0];
    public static final String[] f = new String[0];

    private r3_2() {
    }
}
