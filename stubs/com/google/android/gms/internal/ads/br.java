// Stand-in for Mobile Ads SDK internal, request error listener (SDK not served): members called by app/media/ImageHolder.kt
package com.google.android.gms.internal.ads;

public interface br {
    default void g(zzall error) {
    }
}
