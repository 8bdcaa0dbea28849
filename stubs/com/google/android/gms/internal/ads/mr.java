// Stand-in for Mobile Ads SDK internal, background executors (SDK not served): members called by smartdisplay/AdSdkUtils.java
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class mr {
    public static final Executor a = Executors.newSingleThreadExecutor();
}
