// Stand-in for Mobile Ads SDK internal, event listener (SDK not served): members called by android/support/v4/media/h_2.java
package com.google.android.gms.internal.ads;

import java.util.Map;

public class vt implements wi_2 {
    @Override
    public void c(String event, Map<?, ?> params) {
    }
}
