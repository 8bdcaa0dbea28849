/*
 * Turns banner state codes into main-thread visibility tasks for the banner's measurement session,
 * which is looked up again on every call. State 0 posts a visible task, and state 1 posts a hidden
 * one only if a state 0 came before it, so a hide is never sent without a show before it. States 2
 * and 3 change nothing.
 */
package ads.player;

import ads.MainThread;
import app.measurement.MeasurementProvider;
import app.measurement.AdSession;

/**
 *  Forwards ad state changes of a {@link BannerAdView} to its measurement
 *  session.
 */
public final class BannerAdListener implements ResultCallback {

    public final BannerAdView bannerView;

    /**
     * Set when state 0 was received, cleared again on state 1.
     */
    public boolean adShown;

    public BannerAdListener(BannerAdView banner) {
        this.bannerView = banner;
        this.adShown = false;
    }

    @Override
    public final void onResult(AdStateChange state) {
        // Locking on the banner makes the flag check and update atomic with respect to the
        // banner's own synchronized methods and any other callback holding the same monitor.
        synchronized (bannerView) {
            final MeasurementProvider adSessionRegistry = MeasurementProvider.getInstance();
            AdSession adSession = adSessionRegistry.getSession(bannerView.getMeasuredAdView());

            switch (state.newState) {
                case 0:
                    adShown = true;
                    // Without a session or tracker no task is posted, but adShown is still set, so
                    // a later state 1 clears it silently.
                    if (adSession != null && adSession.tracker != null) {
                        MainThread.getHandler().post(new SessionVisibilityTask(adSession, true, 7));
                    }
                    break;
                case 1:
                    if (adShown) {
                        adShown = false;
                        if (adSession != null && adSession.tracker != null) {
                            MainThread.getHandler().post(new SessionVisibilityTask(adSession, false, 7));
                        }
                    }
                    break;
                case 2:
                    break;
                case 3:
                    break;
            }
        }
    }
}
