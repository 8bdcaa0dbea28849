// Stand-in for a Mobile Ads SDK internal (R8-renamed, SDK not served): only the int constructor
// app/util2/AppHelpers.kt calls for its companion fields.
package com.google.android.gms.internal.ads;

public class k90 {
    public final int a;

    public k90(int a) {
        this.a = a;
    }
}
