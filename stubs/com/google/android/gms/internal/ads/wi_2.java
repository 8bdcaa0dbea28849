// Stand-in for Mobile Ads SDK internal, event listener (SDK not served): members called by android/support/v4/media/h_2.java
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface wi_2 {
    void c(String event, Map<?, ?> params);
}
