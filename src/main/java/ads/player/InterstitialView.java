/*
 * Runs an interstitial ad on the shared AdView machinery, with an InterstitialManager that owns
 * the listener, the ready flag and the expiry time. loadAd either reuses an ad that is still
 * available or records the placement and loads through the parent. showInterstitial either posts
 * InterstitialTask 0 to display in place or starts SASInterstitialActivity with this view's
 * registry id. Closing posts InterstitialTask 1, which runs the parent close, and state changes
 * are signalled to threads waiting on stateCallback.
 */
package ads.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.smartadserver.android.library.exception.SASAdDisplayException;
import com.smartadserver.android.library.ui.SASInterstitialActivity;

import ad.mediation2.AdCreative;
import ad.mediation2.AdData;
import ad.mediation2.AdType;
import ad.mediation2.PlacementKey;
import ads.TaggedHolder;
import ads.parcel.AdCallbackExecutor;
import app.measurement.AdSession;
import app.measurement.MeasurementProvider;
import app.session.SessionController;
import app.tracking.EmitFailedAction;
import app.tracking.EmitLoadedAction;
import app.tracking.EmitShownAction;
import app.tracking.InterstitialAdManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import id.SdkLogger;
import logging.LogEntry;
import logging.LogLevel;
import adlog.AdLogger;
import logs.LogProvider;
import smartdisplay.SmartDisplayConfig;
import viewability.ExposureState;

import java.util.HashMap;
import java.util.Timer;

public final class InterstitialView extends AdView {
    /**
     * Cancelled by cleanup, by the close task, and by ViewabilityTimerTask once its countdown runs
     * out.
     */
    public Timer expireTimer;
    public final InterstitialManager manager;
    /**
     * Non-null marks an ad that can be shown; it is cleared by onReset and after each display
     * attempt in InterstitialTask.
     */
    public TaggedHolder pendingAd = null;
    public FrameLayout expandParent = null;
    public SASInterstitialActivity activity = null;
    public boolean hasExpired = false;
    public boolean closing = false;
    public final StateCallback stateCallback = new StateCallback(this);

    public InterstitialView(InterstitialManager interstitialManager, Context context) {
        super(context);
        this.manager = interstitialManager;
        setStateCallback(this.stateCallback);
        this.sessionController = new SessionController(18, this, interstitialManager);
        interstitialManager.getClass();
        // Only an Activity context gives access to a window manager, so only then is the view
        // measured and laid out at the display's full real size.
        if (getContext() instanceof Activity) {
            Display defaultDisplay = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            int width = point.x;
            int height = point.y;
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    }

    public static void callSuperCloseView(InterstitialView interstitialView) {
        interstitialView.superCloseView();
    }

    @Override
    public final boolean isInterstitial() {
        return true;
    }

    @Override
    public final void loadAd(PlacementKey placement, AdCallback adCallback, boolean refresh) {
        AdData currentAdElement = getCurrentAdElement();
        // A still-valid ad is reused without a new request. The same placement reports loaded
        // again, a different placement fails with IllegalStateException, and nothing is reported
        // when no listener is set.
        if (this.manager.isAdAvailable() && currentAdElement != null) {
            synchronized (this.manager) {
                if (this.manager.listener != null) {
                    if (placement.equals(this.placementKey)) {
                        InterstitialAdManager adManager = (InterstitialAdManager) this.manager.listener;
                        EmitLoadedAction loadedAction = new EmitLoadedAction(adManager);
                        BuildersKt.launch(adManager.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loadedAction);
                    } else {
                        IllegalStateException e = new IllegalStateException("An ad was already loaded on a different placement,you need to show it before trying to load a new one");
                        InterstitialManager manager = this.manager;
                        ((InterstitialAdManager) manager.listener).onLoadFailed(manager, e);
                    }
                }
            }
        } else {
            // Otherwise the placement is kept for the next comparison, and the callback is wrapped
            // together with this view before the parent loads.
            this.placementKey = placement;
            super.loadAd(placement, new TaggedHolder(this, adCallback), false);
        }
    }

    @Override
    public final synchronized void close() {
        // Only marks the view closed; ViewabilityTimerTask checks this flag before dispatching its
        // expiry step.
        this.closed = true;
        InterstitialManager manager = this.manager;
        InterstitialListener listener = manager.listener;
    }

    @Override
    public final void cleanup() {
        super.cleanup();
        // The expiry timer stops together with the rest of the view, so it cannot fire on a
        // cleaned-up ad.
        Timer timer = this.expireTimer;
        if (timer != null) {
            timer.cancel();
            SdkLogger logger = LogProvider.getLogger();
            HashMap registry = InterstitialManager.interstitialRegistry;
            logger.logTagged("h0", "cancel timer");
        }
    }

    @Override
    public final void onViewDetached(View view) {
    }

    @Override
    public final void onReset() {
        // Clearing the pending ad before the parent reset makes isAdAvailable false; the notify
        // then wakes one thread waiting on stateCallback.
        this.pendingAd = null;
        super.onReset();
        this.closing = false;
        synchronized (this.stateCallback) {
            this.stateCallback.notify();
            return;
        }
    }

    public final void finishAd() {
        // Calls the parent versions, because this class's hide and show are empty.
        super.hide();
        super.show();
    }

    public final void logAdShown() {
        // Tells the listener through a coroutine launched on its scope, then logs an ad_shown
        // entry. When placement, format or creative is null, the entry falls back to the
        // executor's values or to the ad itself.
        this.closing = false;
        InterstitialManager manager = this.manager;
        InterstitialListener listener = manager.listener;
        AdCreative creative = null;
        if (listener != null) {
            InterstitialAdManager adManager = (InterstitialAdManager) listener;
            EmitShownAction shownAction = new EmitShownAction(adManager);
            BuildersKt.launch(adManager.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, shownAction);
        }
        PlacementKey placement = manager.placementKey;
        AdCallbackExecutor executor = new AdCallbackExecutor(false, placement);
        AdType expectedFormatType = getExpectedFormatType();
        AdData currentAd = this.currentAd;
        if (currentAd != null) {
            creative = currentAd.creative;
        }
        int displayIndex = executor.getDisplayIndex(currentAd);
        LogEntry entry = AdLogger.getInstance().createEntry("Ad shown", LogLevel.INFO, "ad_shown", SmartDisplayConfig.getInstance().baseUrl, null);
        if (entry != null) {
            AdLogger.getInstance()
                    .report(entry, placement == null ? (PlacementKey) executor.placement : placement,
                    expectedFormatType == null ? (AdType) executor.adType : expectedFormatType, creative == null ? currentAd : creative, displayIndex, executor.rank,
                    executor.position);
        }
    }

    public final synchronized void onDisplayError(SASAdDisplayException sASAdDisplayException) {
        // Under the manager lock, reports the failure; only if a show had marked the manager ready
        // does it clear ready and dismiss the view.
        synchronized (this.manager) {
            InterstitialListener listener = this.manager.listener;
            if (listener != null) {
                InterstitialAdManager adManager = (InterstitialAdManager) listener;
                BuildersKt.launch(adManager.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmitFailedAction(adManager));
            }
            if (this.manager.isReady()) {
                InterstitialManager.setReady(this.manager, false);
                dismiss();
            }
        }
    }

    public final void showInterstitial(boolean launchActivity) {
        if (this.manager.isAdAvailable()) {
            // Ready is set before either display path, so a later display error knows to dismiss.
            InterstitialManager.setReady(this.manager, true);
            AdData currentAdElement = getCurrentAdElement();
            boolean isPaused = currentAdElement != null ? currentAdElement.paused : false;
            // The activity is skipped when the caller asks for in-place display, or when the ad is
            // paused or expired. Display then runs as task 0 on the handler, and nothing happens
            // if there is no handler.
            if (!launchActivity || isPaused || this.hasExpired) {
                synchronized (this.handlerLock) {
                    Handler handler = this.handler;
                    if (handler != null) {
                        handler.post(new InterstitialTask(this, 0));
                    }
                }
                return;
            }
            Intent intent = new Intent(getContext(), SASInterstitialActivity.class);
            intent.addFlags(268435456);
            // The identity hash code keys the static registry and is sent as the InterstitialId
            // extra, so the activity can find this view.
            long identityHashCode = System.identityHashCode(this);
            InterstitialManager.interstitialRegistry.put(identityHashCode, this);
            this.expandParent = getExpandParentContainer();
            intent.putExtra("InterstitialId", identityHashCode);
            getContext().startActivity(intent);
            return;
        }
        onDisplayError(new SASAdDisplayException("No interstitial ad to show or the ad has expired.You need to call loadAd() first"));
    }

    @Override
    public final void applyState(ExposureState exposureState) {
        AdData currentAd = this.currentAd;
        // For an ad with a creative, exposure follows the MRAID state: fully visible only when the
        // state is expanded, otherwise zero and not visible. Other ads keep the given state.
        if (currentAd != null && currentAd.creative != null) {
            if ("expanded".equals(getMRAIDController().getState())) {
                exposureState = new ExposureState(1.0, true);
            } else {
                exposureState = new ExposureState(0.0, false);
            }
        }
        super.applyState(exposureState);
    }

    @Override
    @NonNull
    public AdType getExpectedFormatType() {
        return AdType.INTERSTITIAL;
    }

    @Override
    public final void closeView() {
        // The measurement session ends before the close; the parent close runs later as task 1 on
        // the handler.
        if (this.currentAd != null) {
            AdSession session = MeasurementProvider.getInstance().getSession(getMeasuredAdView());
            if (session != null) {
                session.end();
            }
        }
        synchronized (this.handlerLock) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(new InterstitialTask(this, 1));
            }
            return;
        }
    }

    @Override
    public final void onHidden() {
        super.onHidden();
        dismiss();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Always passes changed as true to the parent.
        super.onLayout(true, left, top, right, bottom);
    }

    @Override
    public final void loadContent(String str, int i, int i2, int i3, int i4, boolean z, boolean z2, boolean z3, String str2,
            boolean z4) {
        // The last flag is forced to false, whatever the caller passes.
        super.loadContent(str, i, i2, i3, i4, z, z2, z3, str2, false);
    }

    /**
     * Empty, like show, so the parent's hide and show are reached only through finishAd.
     */
    @Override
    public final void hide() {
    }

    @Override
    public final void show() {
    }

    @Override
    public final synchronized void setState(int state) {
        super.setState(state);
        InterstitialListener listener = this.manager.listener;
    }

    @Override
    public final void onViewAttached(View view) {
    }

    /**
     * Lets InterstitialTask reach the parent closeView through callSuperCloseView, going around
     * this class's posting override.
     */
    private void superCloseView() {
        super.closeView();
    }
}
