// Stand-in for Firebase Analytics (measurement) internal, event proto builder (SDK not served): members called by android/support/v4/media/h_2.java
package com.google.android.gms.internal.measurement;

public class k2_2 {
    public l2_2 b = new l2_2();

    public void g() {
    }

    public void k(o2_2 param) {
        b.params.add(param);
    }

    public Object e() {
        return b;
    }
}
