// Stand-in for Firebase Analytics (measurement) internal, result receiver (SDK not served): members called by android/support/v4/media/h_2.java
package com.google.android.gms.internal.measurement;

public interface m0_2 {
}
