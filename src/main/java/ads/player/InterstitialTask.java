/*
 * Runs one of two interstitial steps posted to the view's handler: action 0 displays the pending
 * ad, and any other action completes a close.
 */
package ads.player;

import ad.mediation2.AdCreative;
import ad.mediation2.AdData;
import ads.TaggedHolder;
import com.smartadserver.android.library.exception.SASAdDisplayException;
import id.SdkLogger;
import logs.LogProvider;

import java.util.HashMap;
import java.util.Timer;

public final class InterstitialTask implements Runnable {
    public final int action;
    public final InterstitialView interstitial;

    public InterstitialTask(InterstitialView interstitialView, int action) {
        this.action = action;
        this.interstitial = interstitialView;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                {
                    InterstitialView interstitialView = this.interstitial;
                    try {
                        TaggedHolder pendingAd = interstitialView.pendingAd;
                        // A missing pending ad becomes a display exception, so both failure paths
                        // end in onDisplayError.
                        if (pendingAd == null) {
                            throw new SASAdDisplayException("No interstitial are ready to be displayed.");
                        }
                        pendingAd.expandInterstitial();
                        if (interstitialView.hasExpired) {
                            AdData currentAdElement = interstitialView.getCurrentAdElement();
                            if (currentAdElement != null) {
                                AdCreative creative = currentAdElement.creative;
                            }
                        } else {
                            // finishAd hides and shows through the parent class, because this
                            // view's own hide and show are empty; an expired ad skips this step.
                            interstitialView.finishAd();
                        }
                    } catch (SASAdDisplayException e) {
                        interstitialView.onDisplayError(e);
                    }
                    // The pending ad is dropped after both success and failure, so isAdAvailable
                    // turns false and the same ad cannot be displayed twice.
                    interstitialView.pendingAd = null;
                    return;
                }
            default:
                {
                    // Calls the parent closeView, because the view's override only posts this
                    // task. It then wakes every thread waiting on the state callback and stops the
                    // expiry timer.
                    InterstitialView.callSuperCloseView(this.interstitial);
                    synchronized (this.interstitial.stateCallback) {
                        this.interstitial.stateCallback.notifyAll();
                    }
                    Timer timer = this.interstitial.expireTimer;
                    if (timer != null) {
                        timer.cancel();
                        SdkLogger logger = LogProvider.getLogger();
                        HashMap registry = InterstitialManager.interstitialRegistry;
                        logger.logTagged("h0", "cancel timer");
                    }
                    return;
                }
        }
    }
}
