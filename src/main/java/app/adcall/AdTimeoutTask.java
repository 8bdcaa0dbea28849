/*
 * A TimerTask that ends an ad request when it runs too long. When it runs, it locks the AdManager
 * and checks that the manager's current request is still the one this task was given and is not
 * yet cancelled. If so, it cancels that request and builds one timeout exception. It reports that
 * exception to the listener and to the manager's callback executor. If a newer request has taken
 * its place, or the request was already cancelled, the task only logs that it was dropped.
 */
package app.adcall;

import com.smartadserver.android.library.exception.SASAdTimeoutException;

import java.util.TimerTask;

import ads.player.AdCallback;
import ad.mediation2.AdLoadListener;
import ad.mediation2.AdType;
import ad.mediation2.PlacementKey;
import okhttp3.Call;
import logs.LogProvider;

public final class AdTimeoutTask extends TimerTask {

    /**
     * Picks the listener type: 0 casts the listener to AdCallback, and any other value casts it to
     * AdLoadListener.
     */
    public final int mode;
    public final AdManager manager;
    public final Call request;
    /**
     * Used here only in the message, so 5000 gives "Ad request timeout (5000 ms)".
     */
    public final long timeoutMillis;
    public final Object listener;
    public final AdCallInfo adContext;

    public AdTimeoutTask(AdManager adManager, Call adRequestTask, long j, Object obj, AdCallInfo ad_1, int i) {
        super();
        this.mode = i;
        this.manager = adManager;
        this.request = adRequestTask;
        this.timeoutMillis = j;
        this.listener = obj;
        this.adContext = ad_1;
    }

    private void cancelOnTimeout() {
        AdManager adManager = manager;

        synchronized (adManager) {
            // Reference equality, not equals: a request started after this task was scheduled
            // replaces currentRequest, so the old timer cannot cancel the new call.
            if (request == adManager.currentRequest && !adManager.currentRequest.isCanceled()) {
                LogProvider.getLogger().logTagged("e", "Cancelling ad call");

                adManager.currentRequest.cancel();
                SASAdTimeoutException exception = new SASAdTimeoutException("Ad request timeout (" + timeoutMillis + " ms)");
                ((AdLoadListener) listener).onAdFailed(exception);

                AdCallInfo ad = adContext;
                // The failure is also dispatched to callbackExecutor, with adContext's placement
                // and adType cast to PlacementKey and AdType.
                adManager.callbackExecutor.dispatchFailure(exception, (PlacementKey) ad.placement, (AdType) ad.adType);
            } else {
                LogProvider.getLogger().logTagged("e", "Cancel timer dropped");
            }

        }
    }

    @Override
    public final void run() {
        // Mode 0 repeats cancelOnTimeout's steps, except that it calls onFailure on an AdCallback
        // instead of onAdFailed.
        switch (mode) {
            case 0:
                AdManager adManager = manager;

                synchronized (adManager) {
                    if (request == adManager.currentRequest && !adManager.currentRequest.isCanceled()) {
                        LogProvider.getLogger().logTagged("e", "Cancelling ad call");

                        adManager.currentRequest.cancel();
                        SASAdTimeoutException exception = new SASAdTimeoutException("Ad request timeout (" + timeoutMillis + " ms)");
                        ((AdCallback) listener).onFailure(exception);

                        AdCallInfo ad = adContext;
                        // The listener hears of the failure first, then the executor, with the
                        // same exception object.
                        adManager.callbackExecutor.dispatchFailure(exception, (PlacementKey) ad.placement, (AdType) ad.adType);
                    } else {
                        LogProvider.getLogger().logTagged("e", "Cancel timer dropped");
                    }

                }
                return;
            default:
                cancelOnTimeout();
                return;
        }
    }
}
