// Stand-in for Firebase Analytics (measurement) internal, event proto (SDK not served): members called by android/support/v4/media/h_2.java
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public class l2_2 {
    public long timestamp;
    public final List<o2_2> params = new ArrayList<>();

    public static k2_2 u() {
        return new k2_2();
    }

    public static void G(long timestamp, l2_2 event) {
        event.timestamp = timestamp;
    }

    /** The stand-in has no wire format; it serializes to an empty array. */
    public byte[] c() {
        return new byte[0];
    }
}
