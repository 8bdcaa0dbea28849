// Stand-in for com.smartadserver.android.library.ui.SASBannerView (Smart AdServer display SDK, not
// served by the registry): an empty banner; every load answers that there is no ad. Only the
// members the app uses.
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smartadserver.android.library.exception.SASNoAdToDeliverException;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdPlacement;

public class SASBannerView extends FrameLayout {

    public interface BannerListener {
        void onBannerAdLoaded(SASBannerView bannerView, SASAdElement adElement);

        void onBannerAdFailedToLoad(SASBannerView bannerView, Exception e);

        void onBannerAdClicked(SASBannerView bannerView);

        void onBannerAdExpanded(SASBannerView bannerView);

        void onBannerAdCollapsed(SASBannerView bannerView);

        void onBannerAdResized(SASBannerView bannerView);

        void onBannerAdClosed(SASBannerView bannerView);

        void onBannerAdVideoEvent(SASBannerView bannerView, int videoEvent);
    }

    private BannerListener listener;

    public SASBannerView(Context context) {
        super(context);
    }

    public SASBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void onDestroy() {
    }

    /**
     * Answers at once, on the calling thread, with no ad, whereas the SDK asks its server and
     * calls back later with an ad or a failure.
     */
    public void loadAd(SASAdPlacement placement) {
        if (listener != null) {
            listener.onBannerAdFailedToLoad(this, new SASNoAdToDeliverException("No ad to deliver"));
        }
    }
}
