// Stand-in for Firebase Analytics (measurement) internal, event evaluation error (SDK not served): members called by android/support/v4/media/h_2.java
package com.google.android.gms.internal.measurement;

public class zzd extends Exception {
    public zzd(String message) {
        super(message);
    }
}
