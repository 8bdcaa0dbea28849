// Stand-in for a Mobile Ads SDK internal (R8-renamed, SDK not served): only the int constructor
// app/util2/AppHelpers.kt calls for its companion fields.
package com.google.android.gms.internal.ads;

public class op0 {
    public final int a;

    public op0(int a) {
        this.a = a;
    }
}
