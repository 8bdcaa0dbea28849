package com.google.android.gms.internal.ads;

/**
 * App-side state change of an ad view, which the shrinker filed under this name; it is not part of
 * the Mobile Ads SDK. b is the new state: 0 shown, 1 hidden, 2 closed, 3 expanded.
 */
public final class el0 {
    public final int b;

    public el0(int b) {
        this.b = b;
    }
}
