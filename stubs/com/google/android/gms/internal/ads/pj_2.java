// Stand-in for Mobile Ads SDK internal, JSON writer (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface pj_2 {
    Object z(JSONObject json);
}
