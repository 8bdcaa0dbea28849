package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import ad.mediation2.AdLoadListener;
import ad.mediation2.PlacementKey;
import app.adcall.AdManager;
import app.pixel.PixelManager;

/**
 * App-side native ad loader state, which the shrinker filed under this name; it is not part of the
 * Mobile Ads SDK. Fields keep their shrunk names: a the context, b whether a request is pending,
 * c the ad call manager, d the pixel tracker, e the placement, f the loader thread, g its handler,
 * h the lock guarding f and g, i the load listener.
 */
public final class rg0 {
    public final Context a;
    public boolean b;
    public final AdManager c;
    public final PixelManager d;
    public final PlacementKey e;
    public Object f;
    public Handler g;
    public final Object h = new Object();
    public AdLoadListener i;

    public rg0(Context context, PlacementKey placement) {
        this.a = context;
        this.e = placement;
        this.c = new AdManager(context);
        this.d = PixelManager.getInstance(context);
        HandlerThread thread = new HandlerThread("NativeAdLoader");
        thread.start();
        this.f = thread;
        this.g = new Handler(thread.getLooper());
    }
}
