// Stand-in for a Mobile Ads SDK internal utility (R8-renamed, SDK not served): the ad classes whose
// loadAd call app/helpers/SharedHelpers.java looks for on the stack, and the device id of l(context).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.provider.Settings;

public final class cr {
    public static final String c = "com.google.android.gms.ads.AdLoader";
    public static final String d = "com.google.android.gms.ads.AdView";
    public static final String e = "com.google.android.gms.ads.BaseAdView";
    public static final String f = "com.google.android.gms.ads.interstitial.InterstitialAd";
    public static final String g = "com.google.android.gms.ads.rewarded.RewardedAd";
    public static final String h = "com.google.android.gms.ads.admanager.AdManagerAdView";

    public static String l(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
