// Stand-in for an obfuscated Mobile Ads SDK internal interface (play-services-ads is not part of this
// build), implemented by the app's logger class: a factory of track entries.
package com.google.android.gms.internal.ads;

public interface mz0 {
    hx0 a(int rendererIndex, t10 recoveryCallback, int[] formatSupport);
}
