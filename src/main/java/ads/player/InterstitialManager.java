/*
 * Tracks the load and show state of one interstitial placement and passes loading to its
 * InterstitialView. The ready flag is read and written under the manager's monitor, and a static
 * registry maps ids to views.
 */
package ads.player;

import android.content.Context;

import com.smartadserver.android.library.exception.SASException;

import ad.mediation2.PlacementKey;
import app.tracking.InterstitialAdManager;

import java.util.HashMap;

public final class InterstitialManager {
    /**
     * InterstitialView.showInterstitial fills this with the view under its identity hash code, the
     * same value passed to the activity as the InterstitialId extra.
     */
    public static final HashMap interstitialRegistry = new HashMap();
    public InterstitialListener listener;
    public long expirationTime;
    public boolean ready = false;
    public final PlacementKey placementKey;
    public final InterstitialView interstitialView;

    public InterstitialManager(Context context, PlacementKey placementKey) {
        this.placementKey = placementKey;
        this.interstitialView = new InterstitialView(this, context);
    }

    public static void setReady(InterstitialManager interstitialManager, boolean ready) {
        synchronized (interstitialManager) {
            interstitialManager.ready = ready;
        }
    }

    public final boolean isAdAvailable() {
        // An ad counts as available only while one is pending and the clock is before
        // expirationTime; while expirationTime stays 0 this is false.
        return this.interstitialView.pendingAd != null && System.currentTimeMillis() < this.expirationTime;
    }

    public final synchronized boolean isReady() {
        return this.ready;
    }

    public final void loadAd() {
        PlacementKey placement = this.placementKey;
        // Without a placement key, the load fails at once through the listener if one is set, and
        // the view is not asked to load.
        if (placement == null) {
            synchronized (this) {
                if (this.listener != null) {
                    SASException sASException = new SASException("Can not pass a SASBidderAdapter object when loading an Interstitial from an InApp bidding ad response");
                    ((InterstitialAdManager) this.listener).onLoadFailed(this, sASException);
                }
            }
        } else {
            InterstitialView interstitialView = this.interstitialView;
            interstitialView.loadAd(placement, interstitialView.sessionController, false);
        }
    }
}
