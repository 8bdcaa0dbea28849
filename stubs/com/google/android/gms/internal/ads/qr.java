// Stand-in for Mobile Ads SDK internal, activity listener (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

import android.app.Activity;

public interface qr {
    void f(Activity activity);
}
