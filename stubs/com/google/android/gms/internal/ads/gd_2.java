// Stand-in for Mobile Ads SDK internal, flag key with its default value (SDK not served): members called by id/SdkLogger.java
package com.google.android.gms.internal.ads;

public final class gd_2 {
    public final Object defaultValue;

    public gd_2(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
