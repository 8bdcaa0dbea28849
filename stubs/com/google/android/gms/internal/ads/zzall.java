// Stand-in for Mobile Ads SDK internal, request error (SDK not served): members called by app/media/ImageHolder.kt
package com.google.android.gms.internal.ads;

public class zzall extends Exception {
    public zzall(String message) {
        super(message);
    }
}
