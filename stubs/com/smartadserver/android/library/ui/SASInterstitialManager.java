// Stand-in for com.smartadserver.android.library.ui.SASInterstitialManager (Smart AdServer display
// SDK, not served by the registry): every load answers that there is no ad. Only the members the
// app uses.
package com.smartadserver.android.library.ui;

import android.content.Context;

import com.smartadserver.android.library.exception.SASNoAdToDeliverException;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdPlacement;

public class SASInterstitialManager {

    public interface InterstitialListener {
        void onInterstitialAdLoaded(SASInterstitialManager manager, SASAdElement adElement);

        void onInterstitialAdFailedToLoad(SASInterstitialManager manager, Exception exception);

        void onInterstitialAdShown(SASInterstitialManager manager);

        void onInterstitialAdFailedToShow(SASInterstitialManager manager, Exception exception);

        void onInterstitialAdClicked(SASInterstitialManager manager);

        void onInterstitialAdDismissed(SASInterstitialManager manager);

        void onInterstitialAdVideoEvent(SASInterstitialManager manager, int videoEvent);
    }

    private InterstitialListener listener;

    public SASInterstitialManager(Context context, SASAdPlacement placement) {
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Fails at once, on the calling thread, whereas the SDK asks its server for an ad before
     * calling back.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onInterstitialAdFailedToLoad(this, new SASNoAdToDeliverException("No ad to deliver"));
        }
    }

    /**
     * Does nothing, whereas the SDK shows a loaded ad or tells the listener that it could not show
     * one.
     */
    public void show() {
    }

    public void onDestroy() {
    }
}
