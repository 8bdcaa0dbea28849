// Stand-in for Mobile Ads SDK internal, flag holder (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

public final class je {
    public static final Flag c = new Flag();

    public static final class Flag {
        /** The flag value: off. */
        public Object l() {
            return Boolean.FALSE;
        }
    }
}
