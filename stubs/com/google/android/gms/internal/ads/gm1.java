// Stand-in for an obfuscated Mobile Ads SDK internal interface (play-services-ads is not part of this
// build), implemented by the app's logger class: the success (g) and failure (u) callbacks of a
// future.
package com.google.android.gms.internal.ads;

public interface gm1 {
    void g(Object result);

    void u(Throwable throwable);
}
