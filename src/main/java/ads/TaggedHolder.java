package ads;

import ad.mediation2.AdData;
import ads.player.AdCallback;
import ads.player.InterstitialView;

/**
 * Load callback of an interstitial: a loaded ad is kept as the view's pending ad, ready to be
 * shown until the ad's expiry time, then the caller's callback is told.
 */
public final class TaggedHolder implements AdCallback {
    public final InterstitialView view;
    public final AdCallback callback;
    public AdData ad;

    public TaggedHolder(InterstitialView view, AdCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onElementLoaded(AdData element) {
        this.ad = element;
        view.pendingAd = this;
        view.manager.expirationTime = element.expiryTime;
        if (callback != null) {
            callback.onElementLoaded(element);
        }
    }

    @Override
    public void onFailure(Exception error) {
        if (callback != null) {
            callback.onFailure(error);
        }
    }

    /** Puts the loaded ad on screen in the interstitial view. */
    public void expandInterstitial() {
        view.currentAd = ad;
        view.getMRAIDController().setState("expanded");
        view.show();
    }
}
