// Stand-in for Mobile Ads SDK internal, binder callback interface (SDK not served): members called by id/SdkLogger.java
package com.google.android.gms.internal.ads;

public interface ym_2 {
}
