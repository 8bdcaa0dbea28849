/*
 * Turns one ad load result into either a displayed ad or a failure report for the caller's
 * AdCallback. onAdLoaded resolves mediation creatives within a time budget fixed at construction,
 * checks the ad's format against the view, and sends the ad to the matching display path (native
 * video, parallax, bidder or standard). On success it starts viewability measurement, registers
 * tracking URLs and pixels, logs remotely and forwards a copy of the ad; every failure goes
 * through handleLoadFailure, which clears the loading state first. The container's cancelled flag
 * is read under the container's lock around the blocking mediation call, so a cancelled load ends
 * without any callback.
 */
package app.ads.display;

import android.view.View;

import com.google.android.gms.internal.ads.sm;
import com.smartadserver.android.library.exception.SASAdDisplayException;
import com.smartadserver.android.library.exception.SASException;
import com.smartadserver.android.library.exception.SASNoAdToDeliverException;

import java.util.ArrayList;

import ads.parcel.AdCallbackExecutor;

import ads.player.AdCallback;
import player.AdContainer;
import ads.player.AdView;
import ads.player.BannerAdView;
import ads.player.DispatchTask;
import ads.player.VideoAction;
import ads.player.VideoLayer;

import ad.mediation.MediationAdManager;

import ad.mediation2.AdCreative;
import ad.mediation2.AdData;
import ad.mediation2.AdType;
import ad.mediation2.AdType2;
import ad.mediation2.BidderAd;
import ad.mediation2.CreativeSpec;
import ad.mediation2.PlacementKey;

import tasks.TaskRunnable;

import ads.MainThread;

import app.measurement.AdCloseTask;
import app.measurement.AdSession;
import app.measurement.MeasurementProvider;
import app.measurement.ObstructionType;
import app.measurement.VideoLoadedNotifier;

import app.dispatch2.AdErrorMapper;

import app.pixel.PixelManager;

import smartdisplay.SmartDisplayConfig;

import remotelog.AdLogger;

import logging.LogEntry;
import logging.LogLevel;

import log.LogProvider;

public final class AdLoadHandler implements AdCallback
{
    /**
     * Holds the AdContainer in the main constructor but a nullable Boolean in the (boolean,
     * String) constructor, so each method only works with the form it casts to.
     */
    public Object adContainer;
    /**
     * An AdCallback in the main constructor and a String in the other one; the callback paths cast
     * it and skip the call when it is null.
     */
    public final Object listener;
    /**
     * Absolute wall-clock time by which mediation and native video loading must finish; each step
     * receives the time left until then.
     */
    public long deadline;
    /**
     * Fallback for isEnabled, and also passed to AdCallbackExecutor and to native video loading.
     */
    public final boolean defaultValue;

    public AdLoadHandler(AdContainer container, AdCallback callback, boolean defaultValue)
    {
        this.adContainer = container;
        this.listener = callback;
        // Example: with timeoutMs 5000, a mediation call that starts 1200 ms after construction
        // gets a remaining time of 3800.
        this.deadline = System.currentTimeMillis() + SmartDisplayConfig.getInstance().timeoutMs;
        this.defaultValue = defaultValue;
    }

    /**
     * Ends the loading state and removes any loader view before reporting. With a null exception
     * only this cleanup runs and the listener is not called.
     */
    public final void handleLoadFailure(Exception exception)
    {
        ((AdContainer) this.adContainer).finishLoading();
        if (((AdContainer) this.adContainer).adView.getCurrentLoaderView() != null) {
            AdView view = ((AdContainer) this.adContainer).adView;
            view.removeLoaderView(view.getCurrentLoaderView());
        }

        // A null exception reaches here when onAdLoaded fails without setting an error, for
        // example for a bidder ad with no mediation error.
        if (exception != null) {
            LogProvider.getLogger().logTagged("v", "adElementLoadFail: " + exception);
            AdCallback callback = (AdCallback) this.listener;
            if (callback != null) {
                callback.onAdLoadFailed(exception);
            }
        }

    }

    // In the (boolean, String) form the first field holds an optional Boolean override
    public final boolean isEnabled()
    {
        Boolean enabled = (Boolean) this.adContainer;
        return enabled == null ? this.defaultValue : enabled.booleanValue();
    }

    /**
     * Configures the ad view from the ad's fields, resolves mediation, and then calls either the
     * listener's onAdLoaded or handleLoadFailure. The only exception is an early return on
     * cancellation, which calls neither.
     */
    @Override
    public final void onAdLoaded(AdData ad)
    {
        ((AdContainer) this.adContainer).adView.prepareAdLoad();
        AdView adView = ((AdContainer) this.adContainer).adView;
        adView.adElement = ad;
        adView.setCloseOnclick(ad.started);
        // A negative value leaves the view's current close button delay unchanged.
        int closeDelay = ad.price;
        if (closeDelay >= 0) {
            ((AdContainer) this.adContainer).adView.setCloseButtonAppearanceDelay(closeDelay);
        }

        boolean showCountDown = ad.loaded;
        ((AdContainer) this.adContainer).adView.setDisplayCloseAppearanceCountDown(showCountDown);
        // The ad counts as displayable if it has a title or is one of the three special subtypes;
        // a successful mediation result below can also make it displayable.
        boolean hasContent = ad.title != null || ad instanceof AdType2 || ad instanceof CreativeSpec || ad instanceof BidderAd;
        SASException error = null;
        boolean success;
        if (ad.creatives != null) {
            // Can be zero or negative if the budget is already spent; the value is passed on
            // unchanged.
            long remainingTime = this.deadline - System.currentTimeMillis();
            LogProvider.getLogger().logTagged("v", "remainingTime for mediation " + remainingTime);
            MediationAdManager mediationAdManager;
            // The lock is held only for the flag check and the manager lookup, not during the
            // blocking mediation call, so cancel can run meanwhile. The check after the call
            // catches that case.
            synchronized ((AdContainer) adContainer) {
                if (((AdContainer) adContainer).cancelled) {
                    return;
                }
                mediationAdManager = ((AdContainer) adContainer).adView.getMediationAdManager();
            }

            AdCreative mediatedAd = null;
            if (mediationAdManager != null) {
                mediatedAd = ((AdContainer) this.adContainer).adView.getMediationAdManager().loadMediationAds(ad.creatives, remainingTime, ad.timestamp, ad.expiryTime, ad.ttl, ((AdContainer) this.adContainer).adView.getExpectedFormatType(), ((AdContainer) this.adContainer).adView.getCurrentAdPlacement());
            }

            synchronized ((AdContainer) adContainer) {
                if (((AdContainer) adContainer).cancelled) {
                    return;
                }
            }

            ad.creative = mediatedAd;
            if (mediatedAd != null) {
                hasContent = true;
            } else {
                // The error is kept even when the ad has other content, so it is reported if later
                // display steps also fail. The view is reset only when nothing is left to show.
                error = new SASNoAdToDeliverException("No mediation ad available. Details: " + ((AdContainer) this.adContainer).adView.getMediationAdManager().errorsByAdapter);
                if (!hasContent) {
                    ((AdContainer) this.adContainer).adView.resetAdView();
                }
            }
        }

        // Built before any branching so that the format mismatch path and the measurement sessions
        // share one executor.
        AdCallbackExecutor executor = new AdCallbackExecutor(this.defaultValue, ((AdContainer) adContainer).adView.getCurrentAdPlacement());
        if (hasContent) {
            boolean formatMatches;
            // An UNKNOWN type passes with a warning for every expected format except
            // REWARDED_VIDEO; for that format it fails the equality test below.
            if (ad.adType == AdType.UNKNOWN && ((AdContainer) this.adContainer).adView.getExpectedFormatType() != AdType.REWARDED_VIDEO) {
                LogProvider.getLogger().logWarning("An ad of 'unknown' type has been received, this will be an error in the future! Please check that your template is up to date.");
                formatMatches = true;
            } else {
                formatMatches = ad.adType == ((AdContainer) this.adContainer).adView.getExpectedFormatType();
            }

            // A mismatch is logged through the executor with the expected format, then reported as
            // a SASException, and the ad is never displayed.
            if (!formatMatches) {
                String message = "The ad received has a " + ad.adType + " format whereas " + ((AdContainer) this.adContainer).adView.getExpectedFormatType() + " is expected by this ad view. Please check that your placement is correct and that your template is up to date.";
                executor.logLoadingError(new Exception(message), ((AdContainer) this.adContainer).adView.getExpectedFormatType(), ad, 2, null);
                this.handleLoadFailure(new SASException(message));
                return;
            }

            boolean displayed;
            boolean isNativeVideo = ad instanceof AdType2;
            if (isNativeVideo) {
                try {
                    long remainingTime = this.deadline - System.currentTimeMillis();
                    LogProvider.getLogger().logTagged("v", "remainingTime for native video " + remainingTime);
                    ((AdContainer) this.adContainer).adView.loadNativeVideoAd((AdType2) ad, remainingTime, this.defaultValue);
                    VideoLayer nativeVideoAdLayer = ((AdContainer) this.adContainer).adView.getNativeVideoAdLayer();
                    VideoAction videoAction = new VideoAction(nativeVideoAdLayer, 13);
                    nativeVideoAdLayer.parentAdView.executeOnUiThread(false, videoAction);
                    displayed = true;
                } catch (SASAdDisplayException displayException) {
                    error = displayException;
                    displayed = false;
                }
            } else if (ad instanceof CreativeSpec) {
                // Parallax creatives are shown only in banner views; the UI thread task sets the
                // outcome and the error message read after the wait.
                if (((AdContainer) this.adContainer).adView instanceof BannerAdView) {
                    sm result = new sm(2);
                    synchronized (result) {
                        ((AdContainer) adContainer).adView.executeOnUiThread(false, new TaskRunnable(22, this, result));
                        // Waits up to 10 seconds for the UI thread task to report its result
                        try {
                            result.wait(10000L);
                        } catch (InterruptedException interrupted) {
                        }
                    }

                    displayed = result.a;
                    if (!displayed) {
                        error = new SASAdDisplayException(result.b);
                    }
                } else {
                    // Interstitial and other non-banner views always reject this type.
                    error = new SASAdDisplayException("Parallax format is not supported in interstitials");
                    displayed = false;
                }
            } else if (ad instanceof BidderAd) {
                LogProvider.getLogger().logTagged("v", "keyword bidding ad received");
                // Bidder ads never count as displayed, so they go to handleLoadFailure with the
                // mediation error, if any.
                displayed = false;
            } else {
                // The DispatchTask is posted whether or not the display succeeded.
                displayed = ((AdContainer) this.adContainer).displayAdElement(ad);
                ((AdContainer) adContainer).adView.executeOnUiThread(false, new DispatchTask(this, 1));
                if (!displayed) {
                    error = new SASException("Ad was not properly loaded");
                }
            }

            if (displayed) {
                AdSession session;
                // Native video is measured only when the ad carries verification resources.
                // Parallax ads are never measured, and other ads measure the view returned by
                // getMeasuredAdView.
                if (isNativeVideo) {
                    AdType2 videoAd = (AdType2) ad;
                    if (videoAd.verificationCount > 0) {
                        ArrayList resources = videoAd.verificationResources;
                        session = MeasurementProvider.getInstance().createSession(((AdContainer) adContainer).adView, resources, true, false, executor);
                        // With skip mode 0, a price of 5000 gives an offset of 5.0; any other mode
                        // sends -1.
                        float skipOffset = videoAd.skipMode == 0 ? videoAd.price / 1000.0F : -1.0F;
                        if (session != null) {
                            boolean autoplay = videoAd.isAutoplay();
                            MainThread.getHandler().post(new VideoLoadedNotifier(session, skipOffset, autoplay));
                        }
                    } else {
                        session = null;
                    }
                } else if (!(ad instanceof CreativeSpec)) {
                    session = MeasurementProvider.getInstance().createSession(((AdContainer) adContainer).adView.getMeasuredAdView(), null, false, ad.expired, executor);
                    if (session != null) {
                        MainThread.getHandler().post(new AdCloseTask(session, 7));
                    }
                } else {
                    session = null;
                }

                // When a session exists, a task is posted that pairs it with the close button's
                // parent view and the CLOSE_AD obstruction type.
                if (session != null) {
                    View closeButtonParent = (View) ((AdContainer) adContainer).adView.getCloseButton().getParent();
                    ObstructionType obstructionType = ObstructionType.CLOSE_AD;
                    MainThread.getHandler().post(new android.support.v4.media.h_2(session, obstructionType, closeButtonParent, 22));
                }

                ((AdContainer) this.adContainer).mraidController.setState("default");
                String urlList = ad.prefix;
                String[] urls;
                // A null value, an empty string or a single comma all give no tracking URLs.
                if (urlList != null && urlList.length() != 0 && !urlList.equals(",")) {
                    // Splits the comma separated list in front of each "http" and puts the removed prefix back
                    urls = urlList.split("\\s*,\\s*[hH][tT]{2}[pP]");
                    int index;
                    for (index = 0; index < urls.length; index++) {
                        urls[index] = new StringBuilder().append(index >= 1 ? "http" : "").append(urls[index]).toString().trim();
                    }
                    // After the loop the index equals the array length, so this step moves it back
                    // to the last element.
                    index--;
                    if (urls[index].endsWith(",")) {
                        String last = urls[index];
                        urls[index] = last.substring(0, last.length() - 1).trim();
                    }
                } else {
                    urls = new String[0];
                }

                // Tracking URLs are set only when at least one entry was parsed, so existing URLs
                // on the view are not replaced with an empty list.
                if (urls.length != 0) {
                    ((AdContainer) this.adContainer).adView.setTrackingUrls(urls);
                }

                ((AdContainer) this.adContainer).adView.startAdDisplay();
            }

            success = displayed;
        } else {
            success = false;
        }

        LogProvider.getLogger().logTagged("v", "Display ad finished");
        if (success) {
            if ((AdCallback) this.listener != null) {
                try {
                    // The listener gets a clone so that it does not share the instance kept by the
                    // view; if cloning is unsupported it gets the original.
                    AdData adCopy = (AdData) ad.clone();
                    ((AdCallback) this.listener).onAdLoaded(adCopy);
                } catch (CloneNotSupportedException cloneException) {
                    ((AdCallback) this.listener).onAdLoaded(ad);
                }
            }

            AdData currentAdElement = ((AdContainer) this.adContainer).adView.getCurrentAdElement();
            if (currentAdElement != null) {
                ArrayList pixelUrls = currentAdElement.tags;
                AdCreative creative = currentAdElement.creative;
                // When a mediated creative exists, its pixel list replaces the ad's own list, even
                // if the creative's list is null.
                if (creative != null) {
                    pixelUrls = creative.tags;
                }

                if (pixelUrls != null) {
                    for (String url : (ArrayList<String>) pixelUrls) {
                        PixelManager.getInstance(((AdContainer) adContainer).adView.getContext()).track(url, true);
                    }
                }
            }

            AdType expectedFormatType = ((AdContainer) this.adContainer).adView.getExpectedFormatType();
            ArrayList logDetails = new ArrayList();
            int adSource = executor.resolveAdSource(ad);
            AdCreative mediatedCreative = null;
            // For this source value the log entry describes the mediated creative instead of the
            // ad.
            if (AdErrorMapper.toOrdinal(adSource) == 3) {
                mediatedCreative = ad.creative;
            }

            LogEntry logEntry = AdLogger.getInstance().createEntry("Ad loading success", LogLevel.INFO, "ad_loading_success", SmartDisplayConfig.getInstance().remoteLogConfig, logDetails);
            if (logEntry != null) {
                // Nothing is submitted when createEntry returns null. A null expected format falls
                // back to the executor's format type.
                AdLogger.getInstance().submit(logEntry, (PlacementKey) executor.adPlacement, expectedFormatType == null ? (AdType) executor.formatType : expectedFormatType, mediatedCreative == null ? ad : mediatedCreative, adSource, executor.requestFlag, executor.requestDetails);
            }

            ((AdContainer) adContainer).adView.notifyAdLoaded();
            ((AdContainer) adContainer).finishLoading();
            // Repeats handleLoadFailure's cleanup without its failure report, after the view has
            // been told the ad loaded.
            if (((AdContainer) adContainer).adView.getCurrentLoaderView() != null) {
                AdView loadedView = ((AdContainer) adContainer).adView;
                loadedView.removeLoaderView(loadedView.getCurrentLoaderView());
            }
        } else {
            // error may still be null here, so the listener may not be called at all.
            this.handleLoadFailure(error);
        }
    }

    /**
     * Passes failures from an upstream loader to the shared failure handling, cleanup included.
     */
    @Override
    public final void onAdLoadFailed(Exception exception)
    {
        this.handleLoadFailure(exception);
    }

    /**
     * Leaves adContainer and deadline unset, so only isEnabled can be used on an instance built
     * this way.
     */
    public AdLoadHandler(boolean defaultValue, String listener)
    {
        this.defaultValue = defaultValue;
        this.listener = listener;
    }
}
