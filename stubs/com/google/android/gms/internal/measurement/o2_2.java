// Stand-in for Firebase Analytics (measurement) internal, event param proto builder (SDK not served): members called by android/support/v4/media/h_2.java
package com.google.android.gms.internal.measurement;

public class o2_2 {
    public String name;
    public Object value;

    public void j(String name) {
        this.name = name;
    }
}
