/*
 * Performs one of several AdView actions, chosen by the integer mode fixed at construction. The
 * actions are: hiding and releasing the video layer, restoring the vertical offset, dropping the
 * mediation view, cancelling the pending ad request, hiding the close button, full teardown,
 * blanking the web view, handling a close request, collapsing an expanded ad, or hiding the whole
 * view. Modes 0 to 8 each have their own branch, and any other value takes the hide-everything
 * default. Every branch works on the shared AdView passed in.
 */
package ads.player;

import android.animation.LayoutTransition;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.m_2;
import com.google.android.gms.internal.ads.sm;

import ad.mediation2.AdCreative;
import ad.mediation2.AdType2;
import diagnostics.LogProvider;
import id.SdkLogger;
import app.adcall.AdManager;
import network.AdCall;
import request.AdRequestTask;
import ad.resize.Listener;
import ads.MainThread;

import java.lang.reflect.Method;
import java.util.Timer;

public final class ViewActionRunnable implements Runnable {

    /**
     * Selects the branch in run. Values outside 0 to 8 take the default branch.
     */
    public final int mode;
    public final AdView owner;

    public ViewActionRunnable(AdView owner,int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Tears the ad down in order: detach the views, stop both timeout timers, release the resize
     * controller, close MRAID, schedule a delayed web view task, and cancel the owner's timer. It
     * then stops the handler thread, releases the video layer and finally logs completion.
     */
    private void destroyAd() {
        if (owner.adData != null) {
            AdCreative creative = owner.adData.creative;
        }
        try {
            // Failures while detaching are swallowed so the remaining cleanup still runs.
            owner.detachViews();
        } catch (Exception e) {
            // ignored
        }

        if (owner.adTimeout != null) {
            Timer timer = owner.adTimeout.timer;
            if (timer != null) {
                // Cancelling discards any scheduled tasks. Clearing the field lets a later
                // teardown skip this timer.
                timer.cancel();
                owner.adTimeout.timer = null;
            }
            MainThread.getHandler().post(new m_2(owner.adTimeout, 21));
        }


        if (owner.timeoutTask != null) {
            Timer timer = owner.timeoutTask.timer;
            if (timer != null) {
                timer.cancel();
                owner.timeoutTask.timer = null;
            }
        }

        if (owner.resizeController != null) {

            owner.resizeController.release();
        }


        owner.getMRAIDController().close();
        if (owner.webViewContainer != null) {
            // The web view task is delayed by 1000 ms. Other cleanup doesn't wait for it.
            MainThread.getHandler().postDelayed(new m_2(this,26), 1000);
        }

        // remove timers of component
        if (owner.timer != null) {
            owner.timer.cancel();
        }

        // The lock keeps the thread and handler fields consistent with other code using
        // threadLock. The thread is quit only when a handler exists, but both fields are cleared
        // in every case.
        synchronized (owner.threadLock) {
            if (owner.threadHandler != null) {
                if (owner.handlerThread != null) {
                    owner.handlerThread.quit();
                }
            }
            owner.handlerThread = null;
            owner.threadHandler = null;
        }

        owner.videoLayer.releaseResources();
        owner.videoLayer.progressTimer.cancel();

        SdkLogger logger = LogProvider.getLogger();
        Bitmap bitmap = AdView.cachedBitmap;
        String valueToLog = "onDestroy complete";
        logger.logTagged("t", valueToLog);

    }





    @Override
    public void run() {
        switch (mode) {
            case 0: {
                final AdView view = owner;
                view.videoLayer.setVisibility(View.GONE);
                view.videoLayer.releaseResources();
                break;
            }
            case 1: {
                final AdView view = owner;
                // The view is placed at its offset. For example, a yOffset of 40 puts the view at
                // y = 40.
                view.setY(0 + view.yOffset);
                break;
            }
            case 2: {
                final AdView view = owner;
                view.setMediationView(null);
                // The mediation view is cleared first, then the web view container is shown again
                // in its place.
                view.changeMediationState(false, (new sm(2)));
                view.videoLayer.setVisibility(View.GONE);
                view.videoLayer.releaseResources();
                if (view.webViewContainer != null) {
                    view.webViewContainer.setVisibility(View.VISIBLE);
                    try {
                        final Class<?> clazz = Class.forName("android.webkit.WebView");
                        final Method mMethod = clazz.getMethod("onResume");
                        // onResume is invoked on the container's first child. Any failure, such as
                        // that child not being a WebView, is swallowed so the view stays visible.
                        mMethod.invoke(view.webViewContainer.getChildAt(0));
                    } catch (Exception e) {
                        // don't care
                    }
                }
                break;
            }
            case 3: {
                final AdManager adManager = owner.adManager;
                // Locking adManager makes the read, cancel and clear one step relative to other
                // code locking the same object. The cast assumes the current request is an AdCall.
                synchronized (adManager) {
                    final AdRequestTask task = adManager.currentRequest;
                    if (task != null) {
                        ((AdCall) task).cancel();
                        adManager.currentRequest = null;
                    }
                }
                break;
            }
            case 4: {
                owner.closeButtonContainer.setCloseButtonVisibility(android.view.View.GONE);
                owner.closeButtonContainer.setCloseButtonOnClickListener(null);
                // INVISIBLE hides the close area but keeps its layout space, unlike GONE.
                owner.closeArea.setVisibility(View.INVISIBLE);
                break;
            }
            case 5:
                destroyAd();
                break;
            case 6: {
                final WebViewContainer webViewContainer = owner.webViewContainer;
                if (webViewContainer != null) {
                    // The container is marked ready before it loads a blank page.
                    webViewContainer.ready = true;
                    webViewContainer.webView.loadUrl("about:blank");
                }
                break;
            }
            case 7: {
                final AdView scope = owner;
                // A closeable ad is closed, and AdType2 data also finishes the close at once.
                // Otherwise the close button is shown with no delay and the MRAID custom-close
                // property is turned off.
                if (scope.closeable) {
                    scope.closeAd();
                    if (scope.adData instanceof AdType2) {
                        scope.finishClose(false);
                    }
                } else {
                    scope.setCloseButtonAppearanceDelay(0);
                    scope.getMRAIDController().setExpandUseCustomCloseProperty(false);
                    scope.closeButtonContainer.showCloseButton(true);
                    Listener listener = scope.resizeController.listener;
                    if (listener != null) {
                        listener.notifyChanged();
                    }
                }
                break;
            }
            case 8: {
                final AdView scope = owner;
                // Only an expanded ad is collapsed. The resize notification and the post of
                // BlockConditionManager mode 1 below happen in every case.
                if (scope.expanded) {
                    if (scope.webViewContainer != null) {
                        final WebViewContainer webViewContainer = scope.expandedWebViewContainer;
                        webViewContainer.ready = true;
                        webViewContainer.webView.loadUrl("about:blank");
                        scope.expandedWebViewContainer.setVisibility(View.GONE);
                        scope.webViewContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        final ViewGroup parentView = scope.getExpandParentView();
                        if (parentView != null) {
                            parentView.invalidate();
                        }
                    }
                    LogProvider.getLogger().logTagged("t", "moveViewToBackground");
                    final ViewGroup expandParentView = scope.getExpandParentView();
                    if (expandParentView != null) {
                        expandParentView.removeView(scope.expandContainer);
                    }
                    scope.expandContainer.removeAllViews();
                    // An originalIndex above -1 means the AdView was moved out of its parent and a
                    // placeholder took its place.
                    if (scope.originalIndex > -1) {
                        View expandParent = scope.placeholderView;
                        final ViewGroup parentView = (ViewGroup) expandParent.getParent();
                        if (parentView != null) {
                            final LayoutTransition transition = parentView.getLayoutTransition();
                            // The parent's layout transition is removed during the swap so it
                            // isn't animated, then restored afterwards.
                            parentView.setLayoutTransition(null);
                            // The AdView is added before the placeholder is removed. For example,
                            // with originalIndex 2 the AdView goes in at 2 and pushes the
                            // placeholder to 3, then the placeholder is removed, leaving the
                            // AdView at 2.
                            parentView.addView(scope, scope.originalIndex, scope.originalLayoutParams);
                            parentView.removeView(expandParent);
                            if (transition != null) {
                                parentView.setLayoutTransition(transition);
                            }
                        }
                        // Resetting to -1 marks the view as restored, so a repeated collapse won't
                        // re-add it.
                        scope.originalIndex = -1;
                    }

                    if (scope.offsetApplied) {
                        // When an offset was applied, yOffset is added back to the current y
                        // before a follow-up task is posted.
                        float y = scope.getY() + scope.yOffset;
                        scope.setY(y);
                        scope.post(new BlockConditionManager(this,0));
                    }
                    scope.expandBackground.setVisibility(View.GONE);
                    // The expanded flag and expand properties are cleared before onCollapsed runs.
                    scope.expanded = false;
                    scope.expandProperties = null;
                    scope.onCollapsed();
                }

                Listener listener = scope.resizeController.listener;
                if (listener != null) {
                    listener.notifyChanged();
                }

                scope.post(new BlockConditionManager(this, 1));
                break;
            }
            default: {
                AdView view = owner;
                // Hides the whole AdView, notifies the resize listener, schedules a delayed web
                // view task when a container exists, and releases the video layer.
                view.setVisibility(View.GONE);

                Listener listener = view.resizeController.listener;
                if (listener != null) {
                    listener.notifyChanged();
                }

                if (view.webViewContainer != null) {
                    MainThread.getHandler().postDelayed(new m_2(this, 29), 1000);
                }
                view.videoLayer.setVisibility(View.GONE);
                view.videoLayer.releaseResources();
                break;
            }
        }
    }

}
