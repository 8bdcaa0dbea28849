/*
 * Bridges an ad response to the loader state it was created for: when the response carries
 * creatives, it first runs native mediation within the time left before timeoutAt and turns a
 * mediation miss into a failure. Both outcomes end by handing the result to the owner's listener,
 * which is read under this adapter's lock.
 */
package ad.mediation2;

import app.pixel.PixelManager;
import app.ui.listeners.NativeAdLoaderState;
import com.smartadserver.android.library.exception.SASNoAdToDeliverException;
import ad.mediation.MediationAdManager;

/**
 * Hands a load result to the listener held in owner.listener. owner.requestPending is cleared on
 * every path before that listener is called.
 */
public final class AdLoadCallbackAdapter implements AdLoadListener {
    public final NativeAdLoaderState owner;
    public final long timeoutAt;

    public AdLoadCallbackAdapter(NativeAdLoaderState request, long timeoutAt) {
        this.owner = request;
        this.timeoutAt = timeoutAt;
    }

    @Override
    public final void onAdLoaded(AdResponse ad) {
        // Remaining budget in ms; with timeoutAt 3000 ms ahead this is 3000, and it goes negative
        // once the deadline has passed.
        long timeout = this.timeoutAt - System.currentTimeMillis();
        AdCreative[] actualCreatives = ad.creatives;
        // A response without creatives skips mediation and goes straight to the listener.
        if (actualCreatives != null) {
            MediationAdManager weakAd = new WeakAdView(this.owner.context, ad);
            ad.selectedMediationAd = weakAd.loadMediationAds(actualCreatives, timeout, ad.adCallUrl, ad.adCallData, ad.adCallOptions, AdType.NATIVE, (PlacementKey) this.owner.placement);
            // No mediation ad was chosen: fire the no-ad pixel if a URL is present, then report
            // through onAdFailed, which also clears requestPending.
            if (!(ad.selectedMediationAd != null)) {
                String logUrl = ad.noAdTrackingUrl;
                if (logUrl != null && logUrl.length() > 0) {
                    ((PixelManager) this.owner.pixelManager).track(logUrl, true);
                }
                String errStr = String.valueOf(weakAd.errorsByAdapter);
                onAdFailed(new SASNoAdToDeliverException(" No native mediation ad available. Details: " + errStr));
                return;
            } else {
                ad.mediationAds = null;
            }
        }
        this.owner.requestPending = false;
        synchronized (this) {
            AdLoadListener ex;
            ex = (AdLoadListener) this.owner.listener;
            if (ex != null) {
                ex.onAdLoaded(ad);
            }
        }
    }

    @Override
    public final void onAdFailed(Exception ex) {
        this.owner.requestPending = false;
        synchronized (this) {
            AdLoadListener listener;
            listener = (AdLoadListener) this.owner.listener;
            if (listener != null) {
                listener.onAdFailed(ex);
            }
        }
    }
}
