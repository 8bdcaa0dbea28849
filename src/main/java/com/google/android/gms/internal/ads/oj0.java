package com.google.android.gms.internal.ads;

/**
 * App-side description of one display ad call, which the shrinker filed under this name; it is not
 * part of the Mobile Ads SDK. Fields keep their shrunk names: a the site id, d the placement, f the
 * expected format, g whether the call is for in-app bidding, h extra data of the caller.
 */
public final class oj0 {
    public final Object a;
    public final Object d;
    public final Object f;
    public final boolean g;
    public final Object h;

    public oj0(Object siteId, Object placement, Object adType, boolean bidding, Object extra) {
        this.a = siteId;
        this.d = placement;
        this.f = adType;
        this.g = bidding;
        this.h = extra;
    }
}
