// Stand-in for Mobile Ads SDK internal, plain type (SDK not served): members called by id/SdkLogger.java
package com.google.android.gms.internal.ads;

public class hx {
}
