// Stand-in for Firebase Analytics (measurement) internal, install referrer service proxy (SDK not served): members called by android/support/v4/media/h_2.java
package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import com.google.android.gms.internal.ads.z8_2;

public class a0_2 extends z8_2 implements c0_2 {
    public a0_2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
