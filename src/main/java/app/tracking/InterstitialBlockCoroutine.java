/*
 * Suspend lambda that, when an interstitial is loaded, turns on do-not-disturb on the manager's
 * batchManager and marks that ad's presenter as showing. invoke creates a fresh instance and runs
 * its body at once without suspending.
 */
package app.tracking;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import ads.player.InterstitialManager;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class InterstitialBlockCoroutine extends SuspendLambda implements Function2 {
    public final InterstitialAdManager adManager;

    public InterstitialBlockCoroutine(InterstitialAdManager owner, Continuation continuation) {
        super(2, continuation);
        this.adManager = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InterstitialBlockCoroutine(this.adManager, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        InterstitialBlockCoroutine coroutine = (InterstitialBlockCoroutine) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        InterstitialAdManager manager = this.adManager;
        InterstitialManager navAd = manager.navAd;
        BatchManager batchManager = manager.batchManager;
        // The navigation ad has priority: the secondary ad is considered only when the navigation
        // ad is absent or not loaded, and at most one presenter is changed.
        if (navAd != null && navAd.isLoaded()) {
            batchManager.setDoNotDisturb(true);
            // The field is read again instead of reusing navAd, and setShowing is skipped when the
            // ad already reports showing, so an ad that is already showing is not set a second
            // time.
            InterstitialManager currentNavAd = manager.navAd;
            if (currentNavAd != null && !currentNavAd.isShowing()) {
                currentNavAd.presenter.setShowing(true);
            }
        } else {
            InterstitialManager secondaryAd = manager.secondaryAd;
            if (secondaryAd != null && secondaryAd.isLoaded()) {
                batchManager.setDoNotDisturb(true);
                InterstitialManager currentSecondaryAd = manager.secondaryAd;
                if (currentSecondaryAd != null && !currentSecondaryAd.isShowing()) {
                    currentSecondaryAd.presenter.setShowing(true);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
