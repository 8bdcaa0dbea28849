/*
 * Runs on the main thread to create an AdSession for one ad view, record it in the provider's
 * session map and report success or failure to an optional listener. It finishes by notifying its
 * own monitor, which releases a createSession caller blocked in wait on this object.
 */
package app.measurement;

import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import ads.parcel.AdLoadingTracker;

import id.SdkLogger;

import vast.Asset;
import vast.Creative;

public final class SessionStarter implements Runnable {

    public final List obstructions;
    public final View adView;
    public final boolean isVideo;
    public final boolean isOverlay;
    public final OmSdkProvider provider;
    public final AdLoadingTracker listener;

    public SessionStarter(
            OmSdkProvider provider,
            ArrayList obstructions,
            View adView,
            boolean isVideo,
            boolean isOverlay,
            AdLoadingTracker listener) {
        this.provider = provider;
        this.obstructions = obstructions;
        this.adView = adView;
        this.isVideo = isVideo;
        this.isOverlay = isOverlay;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Creative vpaidJs = null;
        if (obstructions != null && obstructions.size() > 0) {
            // Picks a uniformly random element; with three entries, a Math.random() result of 0.9
            // gives 2.7, which truncates to index 2.
            int randomIndex = (int) (Math.random() * obstructions.size());
            vpaidJs = (Creative) obstructions.get(randomIndex);
        }
        try {
            AdSession adSession = new AdSession(
                    provider,
                    provider.mediaEvents,
                    adView,
                    obstructions,
                    isVideo,
                    isOverlay
            );
            // The session is stored before the listener is told, so a listener that calls
            // getSession already sees it.
            provider.sessions.put(adView, adSession);
            SdkLogger.getInstance().logTagged("j", "Start session for Open Measurement SDK");

            if (listener != null && vpaidJs != null) {
                listener.onSessionStarted(vpaidJs.id, ((Asset)vpaidJs.assets.get(0)).url);
            }
        } catch (IllegalArgumentException e) {
            SdkLogger.getInstance().logTagged("j", "Can not start session for Open Measurement SDK : " + e.getMessage());

            if (listener != null) {
                // The failure type is 2 when the ad view is a WebView and 1 for any other view.
                int type = adView instanceof WebView ? 2 : 1;
                if (vpaidJs != null) {
                    listener.onSessionFailed(e, vpaidJs.id, ((Asset)vpaidJs.assets.get(0)).url, type);
                } else {
                    listener.onSessionFailed(e, null, null, type);
                }
            }
        }
        // Reached after both success and a caught IllegalArgumentException, so the waiting caller
        // resumes either way.
        synchronized (this) {
            notify();
        }
    }
}
