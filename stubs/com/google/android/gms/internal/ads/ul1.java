// Stand-in for Mobile Ads SDK internal, track parameter checker (SDK not served): members called by id/SdkLogger.java
package com.google.android.gms.internal.ads;

public final class ul1 {
    public final lm1 parameters;

    public ul1(lm1 parameters) {
        this.parameters = parameters;
    }
}
