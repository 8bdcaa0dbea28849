package app.ui.listeners;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import ad.mediation2.AdLoadListener;
import ad.mediation2.PlacementKey;
import app.adcall.AdManager;
import app.pixel.PixelManager;

/**
 * App-side native ad loader state: the context, whether a request is pending, the ad call
 * manager, the pixel tracker, the placement, the loader thread, its handler, the lock guarding
 * thread and handler, and the load listener.
 */
public final class NativeAdLoaderState {
    public final Context context;
    public boolean requestPending;
    public final AdManager adManager;
    public final PixelManager pixelManager;
    public final PlacementKey placement;
    public Object thread;
    public Handler handler;
    public final Object lock = new Object();
    public AdLoadListener listener;

    public NativeAdLoaderState(Context context, PlacementKey placement) {
        this.context = context;
        this.placement = placement;
        this.adManager = new AdManager(context);
        this.pixelManager = PixelManager.getInstance(context);
        HandlerThread thread = new HandlerThread("NativeAdLoader");
        thread.start();
        this.thread = thread;
        this.handler = new Handler(thread.getLooper());
    }
}
