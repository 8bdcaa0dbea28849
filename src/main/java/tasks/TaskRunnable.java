/*
 * Packs many small jobs into one Runnable: run switches on kind and casts target and payload to
 * whatever that case expects, so a kind must be paired with matching objects at construction.
 * Kinds 0 to 5 carry task completion and chaining for CompletionForwarder, ForwardingTaskListener
 * and Callable-backed tasks. The other kinds drive split install updates, ad views, WebViews and
 * video playback. Several kinds hand results back through payload, either by filling an array (19,
 * 24) or by replacing payload itself (20). Kind 18 calls notify after running, so a thread waiting
 * on this object can continue.
 */
package tasks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.ads.nd_2;
import com.google.android.gms.internal.ads.sm;
import com.google.android.gms.tasks.RuntimeExecutionException;

import app.dispatch.TextBuilder;
import ba.WebViewOwner;
import ads.AdvertisingInitTask;
import ee.LogProvider;
import f8.AdEventDispatcher;
import app.session.SessionController;
import id.SdkLogger;
import ka.WebViewSession;
import l2.PlaybackEngine;
import l6.RunnableAction;
import l7.SplitCompatStorage;
import la.VpaidConfig;
import splitinstall.PlayCoreUpdate;
import splitinstall.SplitInstallHelper;
import splitinstall.SplitInstallListenerRegistry;
import app.net.dispatch.SplitInstallDispatcher;
import pf.ContextColors;
import ad.resize.ResizeHost;
import ads.parcel.AdCallbackExecutor;
import u0.ModeExecutor;
import ads2.WebViewHost;
import ad.mediation2.AdData;
import ad.mediation2.VideoAdElement;
import app.ads.display.AdLoadHandler;
import ads.player.AdCallback;
import ads.player.AdContainer;
import ads.player.AdView;
import ads.player.AdWebViewClient;
import ads.player.DispatchTask;
import ads.player.ImageLoadThread;
import ads.player.VideoLayer;
import ads.player.ViewTask;
import ads.player.WebViewContainer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {
    // selects which action run() performs
    public int kind;
    /**
     * Object the selected case operates on; its type depends on kind, for example a
     * ForwardingTaskListener for kinds 1 to 4 or a VideoLayer for kinds 24 to 26.
     */
    public final Object target;
    /**
     * Input or output of the case; not final because kind 20 replaces it with the captured Bitmap
     * for the caller to read.
     */
    public Object payload;

    /**
     * Argument order here is kind, target, payload; the other three-argument constructor further
     * down takes payload, target, kind.
     */
    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Runs after ForwardingTaskListener found a non-null failure listener. It reads the listener
     * again and calls onFailure while holding that forwarder's lock, so callbacks delivered this
     * way through one forwarder don't overlap.
     */
    private final void dispatchFailure() {
        synchronized (((ForwardingTaskListener) this.target).lock) {
            OnFailureListener onFailureListener = (OnFailureListener) ((ForwardingTaskListener) this.target).listener;
            if (onFailureListener != null) {
                OnFailureListener onFailureListener2 = onFailureListener;
                Exception exception = ((Task) this.payload).getException();
                ContextColors.checkNotNull(exception);
                onFailureListener2.onFailure(exception);
            }
        }
    }

    /**
     * Same pattern for the result listener, but the task's value from getResult() is passed, not
     * the task.
     */
    private final void dispatchSuccess() {
        synchronized (((ForwardingTaskListener) this.target).lock) {
            OnResultListener onResultListener = (OnResultListener) ((ForwardingTaskListener) this.target).listener;
            if (onResultListener != null) {
                onResultListener.onResult(((Task) this.payload).getResult());
            }
        }
    }

    /**
     * The notify happens only after the payload returns normally, and it wakes at most one thread
     * waiting on this TaskRunnable's monitor.
     */
    private void runAndNotify() {
        ((Runnable) this.payload).run();
        synchronized (this) {
            notify();
        }
    }

    /**
     * payload must be a long array with at least one element. Slot 0 receives the player position,
     * or -1 when no player holder exists; the holder check and the read both happen under
     * playerLock.
     */
    private void copyPlaybackPosition() {
        synchronized (((VideoLayer) this.target).playerLock) {
            if (((VideoLayer) this.target).exoPlayerHolder != null) {
                ((long[]) this.payload)[0] =  ((VideoLayer) this.target).exoPlayerHolder.player.getCurrentPosition();
            } else {
                ((long[]) this.payload)[0] = -1;
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Body of CompletionForwarder work: the listener's onComplete gets the finished source
            // task and must return a follow-up task. A RuntimeExecutionException is unwrapped to
            // its cause when that cause is an Exception. Any other exception,
            // CancellationException included, fails taskSource directly.
            case 0: {
                Task task;
                try {
                    task = (Task) ((CompletionForwarder) this.target).listener.onComplete((Task) this.payload);
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((CompletionForwarder) this.target).taskSource.setException((Exception) e.getCause());
                        return;
                    } else {
                        ((CompletionForwarder) this.target).taskSource.setException(e);
                        return;
                    }
                } catch (Exception e2) {
                    ((CompletionForwarder) this.target).taskSource.setException(e2);
                    return;
                }
                // Routed through onFailure, which for CompletionForwarder is
                // taskSource.setException.
                if (task == null) {
                    ((CompletionForwarder) this.target).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                // The forwarder is attached to the follow-up task as result, failure and cancel
                // listener on backgroundExecutor, so whichever way that task ends, taskSource ends
                // the same way. The cancel adapter goes straight into listenerQueue rather than
                // through an add method, and flushIfComplete follows it.
                ModeExecutor executor = TaskExecutors.backgroundExecutor;
                CompletionForwarder forwarder = (CompletionForwarder) this.target;
                task.addOnSuccessResultListener(executor, forwarder);
                task.addOnFailureListener(executor, forwarder);
                TaskImpl taskImpl = (TaskImpl) task;
                ForwardingTaskListener canceledListener = new ForwardingTaskListener(executor, (OnCanceledListener) forwarder);
                taskImpl.listenerQueue.add(canceledListener);
                taskImpl.flushIfComplete();
                return;
            }
            // The success listener gets the whole source task, not its result, and is called under
            // the forwarder's lock.
            case 1:
                synchronized (((ForwardingTaskListener) this.target).lock) {
                    OnSuccessListener onSuccessListener = (OnSuccessListener) ((ForwardingTaskListener) this.target).listener;
                    if (onSuccessListener != null) {
                        onSuccessListener.onSuccess((Task) this.payload);
                    }
                }
                return;
            case 2:
                dispatchFailure();
                return;
            case 3:
                dispatchSuccess();
                return;
            // Continuation step for ForwardingTaskListener kind 4, whose lock field holds the
            // SuccessContinuation. Example: the source task finishes with 5 and then(5) returns
            // task B; when B later succeeds with "x", the forwarder's onResult sets the chained
            // TaskImpl to "x". A thrown CancellationException cancels the chained task instead of
            // failing it.
            case 4: {
                TaskImpl taskImplThen;
                try {
                    taskImplThen = ((SuccessContinuation) ((ForwardingTaskListener) this.target).lock).then(((Task) this.payload).getResult());
                } catch (RuntimeExecutionException e3) {
                    if (e3.getCause() instanceof Exception) {
                        ((ForwardingTaskListener) this.target).onFailure((Exception) e3.getCause());
                        return;
                    } else {
                        ((ForwardingTaskListener) this.target).onFailure(e3);
                        return;
                    }
                } catch (CancellationException e) {
                    ((ForwardingTaskListener) this.target).onCanceled();
                    return;
                } catch (Exception e4) {
                    ((ForwardingTaskListener) this.target).onFailure(e4);
                    return;
                }
                if (taskImplThen == null) {
                    ((ForwardingTaskListener) this.target).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                // Same wiring as kind 0, with the kind-4 forwarder completing its own TaskImpl.
                ModeExecutor executor2 = TaskExecutors.backgroundExecutor;
                ForwardingTaskListener forwardingListener = (ForwardingTaskListener) this.target;
                taskImplThen.addOnSuccessResultListener(executor2, forwardingListener);
                taskImplThen.addOnFailureListener(executor2, forwardingListener);
                ForwardingTaskListener canceledListener2 = new ForwardingTaskListener(executor2, (OnCanceledListener) forwardingListener);
                taskImplThen.listenerQueue.add(canceledListener2);
                taskImplThen.flushIfComplete();
                return;
            }
            // target is a Callable and payload is the TaskImpl it feeds. Exceptions become the
            // task's exception, and any other Throwable is wrapped in a RuntimeException, so an
            // Error also completes the task instead of escaping run.
            case 5:
                try {
                    ((TaskImpl) this.payload).setResult(((Callable) this.target).call());
                    return;
                } catch (Exception e5) {
                    ((TaskImpl) this.payload).setException(e5);
                    return;
                } catch (Throwable th) {
                    ((TaskImpl) this.payload).setException(new RuntimeException(th));
                    return;
                }
            case 6:
                // Removal failures are only logged; the runnable still finishes without throwing.
                try {
                    SplitCompatStorage splitCompatStorage = (SplitCompatStorage) this.target;
                    Set set = (Set) this.payload;
                    AtomicReference atomicReference = SplitCompatStorage.sharedState;
                    splitCompatStorage.removeSplits(set);
                    return;
                } catch (Exception e6) {
                    Log.e("SplitCompat", "Failed to remove from splitcompat storage split that is already installed", e6);
                    return;
                }
            case 7:
                // The same update reaches the state listeners first, then the progress listeners.
                SplitInstallDispatcher splitInstallDispatcher = (SplitInstallDispatcher) this.payload;
                PlayCoreUpdate playCoreUpdate = (PlayCoreUpdate) this.target;
                splitInstallDispatcher.stateListeners.notifyListeners(playCoreUpdate);
                splitInstallDispatcher.progressListeners.notifyListeners(playCoreUpdate);
                return;
            case 8:
                // Builds a synthetic update from the session's module list (payload field) and its
                // normalized languages (owner field). The module and language keys are put only
                // when non-empty, and both lists are copied into new ArrayLists. The session id,
                // error code and byte counts are all zero.
                SplitInstallListenerRegistry splitInstallListenerRegistry = ((SplitInstallHelper) this.target).registry;
                SessionController sessionController = (SessionController) this.payload;
                List list = (List) sessionController.payload;
                ArrayList arrayList = SplitInstallHelper.normalizeLanguages((List) sessionController.owner);
                Bundle bundle = new Bundle();
                bundle.putInt("session_id", 0);
                bundle.putInt("status", 5);
                bundle.putInt("error_code", 0);
                if (!list.isEmpty()) {
                    bundle.putStringArrayList("module_names", new ArrayList<>(list));
                }
                if (!arrayList.isEmpty()) {
                    bundle.putStringArrayList("languages", new ArrayList<>(arrayList));
                }
                bundle.putLong("total_bytes_to_download", 0L);
                bundle.putLong("bytes_downloaded", 0L);
                splitInstallListenerRegistry.notifyStateUpdate(PlayCoreUpdate.fromBundle(bundle));
                return;
            case 9:
                AdEventDispatcher.dispatch((AdEventDispatcher) this.target, (nd_2) this.payload);
                return;
            // Kinds 10, 11 and 12 each destroy the WebView that their constructor copied out of
            // its owner when the runnable was built, not whatever the owner holds at run time.
            case 10:
                ((WebView) this.payload).destroy();
                return;
            case 11:
                ((WebView) this.payload).destroy();
                return;
            case 12:
                ((WebView) this.payload).destroy();
                return;
            case 13:
                // Initialization runs on a fresh thread, with this runnable handed to
                // AdvertisingInitTask.
                new Thread(new AdvertisingInitTask(this)).start();
                return;
            case 14:
                // Expands the ad. twoPartExpand is false when the ad view has no WebViewClient. A
                // null, loading or hidden state logs and stops before anything changes.
                ResizeHost resizeHost = (ResizeHost) this.target;
                boolean twoPartExpand = resizeHost.adView.getWebViewClient() != null ? resizeHost.adView.getWebViewClient().twoPartExpand : false;
                String str = resizeHost.state;
                if (str == null || "loading".equals(str) || "hidden".equals(resizeHost.state)) {
                    SdkLogger sdkLogger = LogProvider.getLogger();
                    int logLevel = ResizeHost.logLevel;
                    sdkLogger.logTagged("d", "CAN NOT EXPAND: invalid state : " + resizeHost.state);
                    return;
                }
                // With expandedStateEnabled, the state becomes expanded before openExpanded runs.
                if (resizeHost.adView.expandedStateEnabled) {
                    resizeHost.changeState("expanded", true);
                }
                AdView adView = resizeHost.adView;
                String str2 = (String) this.payload;
                sm properties = resizeHost.expandProperties;
                adView.openExpanded(str2, -1, -1, 0, 0, true, true, !properties.a, properties.b, true);
                boolean isInterstitial = "interstitial".equals(resizeHost.getPlacementType());
                // When expandConfig is enabled and this is not a two-part expand, interstitial
                // placements and video elements stop here, and other ads get a RunnableAction
                // queued through scheduleTask. All remaining cases fall through to
                // resizeHost.expand.
                if (resizeHost.expandConfig.enabled && !twoPartExpand) {
                    if (isInterstitial || (resizeHost.adView.getCurrentAdElement() instanceof VideoAdElement)) {
                        return;
                    }
                    AdView adView2 = resizeHost.adView;
                    RunnableAction runnableAction = new RunnableAction(this, 3);
                    adView2.getClass();
                    adView2.scheduleTask(false, new ViewTask(adView2, runnableAction, 1));
                    return;
                }
                resizeHost.expand(twoPartExpand);
                return;
            case 15:
                // The video view is made visible (0 is View.VISIBLE) only when the element is not
                // ready yet; showContent runs in either case.
                if (!((VideoAdElement) this.payload).isReady()) {
                    ((AdView) this.target).videoView.setVisibility(0);
                }
                AdView.showContent((AdView) this.target);
                return;
            case 16:
                AdView adView3 = (AdView) this.target;
                adView3.prepareContent();
                AdContainer adContainer = adView3.adContainer;
                AdCallback adCallback = adView3.adCallback;
                adContainer.getClass();
                AdLoadHandler adLoadHandler = new AdLoadHandler(adContainer, adCallback, true);
                try {
                    TextBuilder.requireValue(this.payload);
                    // the resulting NullPointerException is reported as a load failure
                    throw null;
                } catch (Exception e7) {
                    adLoadHandler.handleLoadFailure(e7);
                    return;
                }
            case 17:
                // Script is evaluated only after the container reports finished; earlier requests
                // are dropped, not queued.
                WebViewContainer webViewContainer = ((AdView) this.target).webViewContainer;
                String str3 = (String) this.payload;
                if (webViewContainer.finished) {
                    webViewContainer.webView.evaluateJavascript(str3, null);
                    return;
                }
                return;
            case 18:
                runAndNotify();
                return;
            case 19:
                // payload is an int[4] of left, top, right and bottom insets, filled only when the
                // expand parent is also the ad view's current parent. Slots that are not written
                // keep their earlier values, and an exception leaves the array as far as it got.
                try {
                    View expandParentView = ((AdView) this.target).getExpandParentView();
                    if (expandParentView != null && expandParentView == AdView.getParentView((AdView) this.target)) {
                        // With root insets, a side takes its system window inset only when the
                        // visible frame shows something on that side: a positive left or top, or a
                        // right or bottom edge that differs from the view's size.
                        if (expandParentView.getRootWindowInsets() != null) {
                            WindowInsets rootWindowInsets = expandParentView.getRootWindowInsets();
                            Rect rect = new Rect();
                            expandParentView.getWindowVisibleDisplayFrame(rect);
                            if (rect.left > 0) {
                                ((int[]) this.payload)[0] = rootWindowInsets.getSystemWindowInsetLeft();
                            }
                            if (rect.top > 0) {
                                ((int[]) this.payload)[1] = rootWindowInsets.getSystemWindowInsetTop();
                            }
                            if (rect.right != expandParentView.getWidth()) {
                                ((int[]) this.payload)[2] = rootWindowInsets.getSystemWindowInsetRight();
                            }
                            if (rect.bottom != expandParentView.getHeight()) {
                                ((int[]) this.payload)[3] = rootWindowInsets.getSystemWindowInsetBottom();
                            }
                        } else {
                            // Without insets, the gaps come from the visible frame itself.
                            // Example: width 1080 and frame right 1000 give a right inset of 80,
                            // while a frame wider than the view would go negative and is clamped
                            // to 0.
                            Rect rect2 = new Rect();
                            expandParentView.getWindowVisibleDisplayFrame(rect2);
                            ((int[]) this.payload)[0] = rect2.left;
                            ((int[]) this.payload)[1] = rect2.top;
                            ((int[]) this.payload)[2] = Math.max(0, expandParentView.getWidth() - rect2.right);
                            ((int[]) this.payload)[3] = Math.max(0, expandParentView.getHeight() - rect2.bottom);
                        }
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 20:
                // Captures the ad as a Bitmap into payload. A video element with a videoView uses
                // the texture view's frame; anything else is drawn onto an ARGB_8888 bitmap of its
                // measured size. An unmeasured view (zero size) makes createBitmap throw, which is
                // printed and leaves payload unchanged.
                try {
                    if (((AdView) this.target).getCurrentAdElement() instanceof VideoAdElement && ((AdView) this.target).videoView != null) {
                        this.payload = ((AdView) this.target).videoView.getTextureViewBitmap();
                    } else {
                        View view = (AdView) this.target;
                        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                        view.draw(new Canvas(bitmap));
                        this.payload = bitmap;
                    }
                    return;
                } catch (Exception e8) {
                    e8.printStackTrace();
                    return;
                }
            case 21:
                break;
            case 22:
                ((AdContainer) ((AdLoadHandler) this.target).adContainer).bridge.updateExpandProperties(true, (sm) this.payload);
                return;
            case 23:
                ((AnimationDrawable) this.payload).start();
                return;
            case 24:
                copyPlaybackPosition();
                return;
            case 25:
                // Creates the VPAID WebView once; a later run finds it set and does nothing. It
                // gets a transparent background, JavaScript and DOM storage, playback without a
                // user gesture, no zoom, no scrollbars, no focus, and a full-size layout (-1 is
                // MATCH_PARENT).
                VideoLayer videoLayer = (VideoLayer) this.target;
                if (videoLayer.webView == null) {
                    videoLayer.webView = new WebView(((VideoLayer) this.target).getContext());
                    videoLayer.webView.setBackgroundColor(0);
                    WebSettings settings = videoLayer.webView.getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setMediaPlaybackRequiresUserGesture(false);
                    settings.setDomStorageEnabled(true);
                    settings.setSupportZoom(false);
                    videoLayer.webView.setScrollBarStyle(33554432);
                    videoLayer.webView.setVerticalScrollBarEnabled(false);
                    videoLayer.webView.setHorizontalScrollBarEnabled(false);
                    videoLayer.webView.setFocusable(false);
                    videoLayer.webView.setFocusableInTouchMode(false);
                    videoLayer.webView.setWebViewClient(new AdWebViewClient(this));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                    videoLayer.webView.setLayoutParams(layoutParams);
                    // These steps all happen before loadUrl, so the timestamp, tracking listener
                    // and timeout message are already set when loading starts.
                    AdCallbackExecutor adCallbackExecutor = videoLayer.callbackExecutor;
                    adCallbackExecutor.getClass();
                    adCallbackExecutor.lastUpdated = new Date();
                    videoLayer.trackingListener = VideoLayer.buildTrackingEvents(videoLayer, true);
                    videoLayer.vpaidErrorMessage = "Timeout when loading VPAID creative";
                    videoLayer.webView.loadUrl(VpaidConfig.vpaidUrl.get());
                    return;
                }
                return;
            case 26:
                ((VideoLayer) this.target).overlayLayout.setLayoutParams((RelativeLayout.LayoutParams) this.payload);
                return;
            case 27:
                ((ImageLoadThread) this.target).imageView.setImageBitmap((Bitmap) this.payload);
                return;
            case 28:
                TextBuilder.requireValue(this.payload);
                PlaybackEngine player = ((VideoLayer) this.target).exoPlayerHolder.player;
                // always ends with a NullPointerException
                throw null;
            default:
                // Default kind: only when the ad view has a WebView, it stores payload as the
                // AdData, queues a DispatchTask of kind 9 and notifies state 11. Without a
                // WebView, nothing happens.
                VideoLayer videoLayer2 = (VideoLayer) this.target;
                if (videoLayer2.adView.getWebView() != null) {
                    videoLayer2.adView.getAdViewController().setAdData((AdData) this.payload);
                    videoLayer2.adView.scheduleTask(false, new DispatchTask(this, 9));
                    videoLayer2.adView.notifyState(11);
                    videoLayer2.adView.getWebView();
                    return;
                }
                return;
        }
    }

    /**
     * The WebView is copied from the owner at construction, which fixes what kind 10 later
     * destroys.
     */
    public TaskRunnable(WebViewOwner webViewOwner) {
        this.kind = 10;
        this.target = webViewOwner;
        this.payload = webViewOwner.webView;
    }

    /**
     * Note the order: payload first, then target, then kind.
     */
    public TaskRunnable(Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    public TaskRunnable(WebViewSession webViewSession) {
        this.kind = 11;
        this.target = webViewSession;
        this.payload = webViewSession.webView;
    }

    public TaskRunnable(WebViewHost webViewHost) {
        this.kind = 12;
        this.target = webViewHost;
        this.payload = webViewHost.webView;
    }

    /**
     * Snapshot runnable (kind 20); payload stays null until run stores the bitmap.
     */
    public TaskRunnable(AdView adView) {
        this.kind = 20;
        this.target = adView;
    }

    /**
     * Builds the same kind-20 runnable as the one-argument form.
     */
    public TaskRunnable(AdView adView, int mode) {
        this(adView);
    }
}
