// Stand-in for Play services measurement internal number value (SDK not served): members called by app/session/SessionController.kt
package com.google.android.gms.internal.measurement;

public class g_2 {
    public final Double value;

    public g_2(Double value) {
        this.value = value;
    }

    public Double g0() {
        return value;
    }
}
