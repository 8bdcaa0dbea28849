/*
 * Suspend block that decides whether a navigation interstitial should be prepared for a new path
 * and, if so, loads it. invoke runs the whole body synchronously, reading and changing counters
 * and ad slots on the view model's interstitial manager, so every run shares that state. Control
 * goes through these steps: register the screen, require that the block conditions allow showing
 * and that the path differs from the last one, bump the shown counter and decide whether to
 * proceed, rebuild the secondary ad when the placement changed, then record the time, launch a
 * load coroutine and load the secondary ad.
 */
package app.spotlight;

import android.content.Context;

import com.quarilor.android.domain.models.ArticleType;
import com.quarilor.android.domain.models.SmartConfigBundle;
import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel;

import ads.player.InterstitialManager;
import continuation.SuspendCallback;
import core.VoidResult;
import launcher.Launcher;
import markers.SuspendMarker;
import ad.mediation2.PlacementKey;
import runtime.RuntimeChecks;
import suspending.SuspendBlock;
import tasks.TaskScope;
import tracking.AdStatus;
import app.tracking.BlockConditionManager;
import app.tracking.InterstitialAdManager;
import tracking.InterstitialLoadCoroutine;

import kotlin.jvm.functions.Function2;

public final class LoadSmartConfigCoroutine extends SuspendBlock implements Function2 {
    public final Context context;
    public final String path;
    public final SmartConfigBundle smartConfigBundle;
    public final SpotlightViewModel viewModel;

    public LoadSmartConfigCoroutine(SpotlightViewModel viewModel, Context context, SmartConfigBundle smartConfigBundle, String path, SuspendCallback continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.context = context;
        this.smartConfigBundle = smartConfigBundle;
        this.path = path;
    }

    public final SuspendCallback create(Object obj, SuspendCallback continuation) {
        return new LoadSmartConfigCoroutine(viewModel, this.context, this.smartConfigBundle, this.path, continuation);
    }

    public final Object invoke(Object scope, Object continuation) {
        LoadSmartConfigCoroutine coroutine = (LoadSmartConfigCoroutine) this.create((TaskScope) scope, (SuspendCallback) continuation);
        VoidResult unit = VoidResult.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(result);
        InterstitialAdManager adManager = viewModel.interstitialManager;
        // Dereferences the manager so that a null one fails here.
        adManager.getClass();
        Context context = this.context;
        RuntimeChecks.checkNotNullParameter(context, "context");
        SmartConfigBundle smartConfigBundle = this.smartConfigBundle;
        RuntimeChecks.checkNotNullParameter(smartConfigBundle, "smartConfigBundle");
        String path = this.path;
        RuntimeChecks.checkNotNullParameter(path, "path");
        ArticleType articleType = ArticleType.UNKNOWN;
        BlockConditionManager blockConditions = adManager.blockConditions;
        boolean skipped = true;
        blockConditions.registerScreen(1, false, articleType);
        // The same path twice in a row is ignored, so only a new path can advance the counter.
        if (blockConditions.canShow(adManager.screenHistory) && !RuntimeChecks.areEqual(path, adManager.adUnitId)) {
            adManager.adUnitId = path;
            // Counts every new path that passes the condition check, even one that ends up
            // skipped.
            int shownCount = ++adManager.adsShownCount;
            AdStatus adStatus = adManager.adState;
            // A null state maps to -1, and a state value from 0 to 3 counts as in range, which
            // blocks the ad.
            int ordinal = adStatus != null ? adStatus.value : -1;
            boolean stateInRange = ordinal >= 0 && ordinal < 4;
            boolean blocked;
            // Proceeds only when enough paths have passed since the last ad and the loaded total
            // is below the maximum, and then only if no nav ad is ready and the state is out of
            // range. Example: every 3 and max 2, with the count reaching 3, 1 loaded, no nav ad
            // and a null state, the ad is not blocked, so the count resets to 0 and the loaded
            // total becomes 2.
            if (shownCount >= adManager.navInterstitialEvery && adManager.adsLoadedCount < adManager.navInterstitialMax) {
                InterstitialManager navAd = adManager.navAd;
                blocked = (navAd != null && navAd.isAdAvailable()) || stateInRange;
            } else {
                blocked = true;
            }
            if (!blocked) {
                adManager.adsShownCount = 0;
                adManager.adsLoadedCount++;
                skipped = false;
            }
            if (!skipped) {
                // Keeps the existing secondary ad when the bundle matches the pending placement;
                // otherwise the old ad view is destroyed and a new manager is built for the new
                // placement, with adManager as its listener.
                if (!smartConfigBundle.isEqualTo(adManager.pendingAd)) {
                    long siteId = smartConfigBundle.getSiteId();
                    long pageId = smartConfigBundle.getPageId();
                    long formatId = smartConfigBundle.getFormatId();
                    String targeting = smartConfigBundle.getTargeting();
                    adManager.pendingAd = new PlacementKey(siteId, pageId, formatId, targeting);
                    InterstitialManager previousAd = adManager.secondaryAd;
                    if (previousAd != null) {
                        previousAd.interstitialView.destroy();
                    }
                    Object registry = InterstitialManager.interstitialRegistry;
                    PlacementKey placementKey = adManager.pendingAd;
                    if (placementKey == null) {
                        return VoidResult.INSTANCE;
                    }
                    InterstitialManager newAd = new InterstitialManager(context, placementKey);
                    adManager.secondaryAd = newAd;
                    synchronized (newAd) {
                        newAd.listener = adManager;
                    }
                }
                // The time is recorded before the load coroutine is launched.
                adManager.lastShownTime = System.currentTimeMillis();
                Launcher.launch(adManager.coroutineScope, null, 0, new InterstitialLoadCoroutine(adManager, null), 3);
                InterstitialManager secondaryAd = adManager.secondaryAd;
                if (secondaryAd != null) {
                    secondaryAd.loadAd();
                }
            }
        }
        return VoidResult.INSTANCE;
    }
}
