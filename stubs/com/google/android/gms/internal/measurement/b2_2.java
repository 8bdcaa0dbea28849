// Stand-in for Firebase Analytics (measurement) internal, app config proto (SDK not served): members called by android/support/v4/media/h_2.java
package com.google.android.gms.internal.measurement;

public class b2_2 {
    public int rules;

    public int q() {
        return rules;
    }
}
