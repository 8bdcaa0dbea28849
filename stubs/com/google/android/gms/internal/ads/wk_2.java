// Stand-in for Mobile Ads SDK internal (SDK not served): members called by ads/DataHolder.kt
package com.google.android.gms.internal.ads;

public class wk_2 {
}
