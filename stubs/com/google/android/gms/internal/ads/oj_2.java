// Stand-in for Mobile Ads SDK internal, JSON reader (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface oj_2 {
    JSONObject g_4(Object value);
}
