// Stand-in for Mobile Ads SDK internal, URL ping callback (SDK not served): members called by app/media/ImageHolder.kt
package com.google.android.gms.internal.ads;

public interface v4_2 {
    default boolean e(String url) {
        return false;
    }
}
