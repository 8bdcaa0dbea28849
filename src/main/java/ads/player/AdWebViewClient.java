/*
 * A web view client shared by two kinds of web view, with the constructor choosing the kind: type
 * 0 serves an AdView's parallax page and type 1 serves a VideoLayer's VPAID player page. For type
 * 1, the finished player page gets a loadPlayer call with the ad parameters. The player then
 * reports VPAID events by navigating to sasvpaid URLs, which shouldOverrideUrlLoading turns into
 * tracking, playback state and view actions on the layer. Any other navigation is handed to the
 * owner, and every URL is reported as handled, so neither web view navigates by itself.
 */
package ads.player;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.ads.sm;

import ad.mediation2.AdData;
import ads.TrackingEvent;
import common.SharedState;
import id.SdkLogger;
import sdklog.LogProvider;
import splitinstall.ScriptExecutor;
import support.PlayerPage;
import tasks.TaskRunnable;
import text.StringUtils;
import tracking.AbstractEventTracker;

import java.util.HashSet;
import java.util.Objects;

import org.json.JSONObject;

public final class AdWebViewClient extends WebViewClient {
    // 0 serves the parallax web view of an AdView, 1 the VPAID web view of a VideoLayer
    public final int type;
    /**
     * Holds an AdView for type 0, or a PlayerPage whose owner is the VideoLayer for type 1.
     */
    public final Object owner;
    /**
     * For type 0, the load signal given by the caller. For type 1, a helper wrapping the layer:
     * the code reads the tracked-event set from its first field, the VideoLayer from its second,
     * and a pause flag from paused.
     */
    public final Object helper;

    /**
     * Type 1 constructor; the event helper is built from the page's owner, which the code treats
     * as a VideoLayer.
     */
    public AdWebViewClient(PlayerPage page) {
        super();
        type = 1;
        owner = page;
        helper = new SdkLogger((VideoLayer) page.owner, 0);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (type) {
            case 0:
                super.onPageFinished(view, url);
                // Sets the signal's flag and calls notify under the signal's own monitor, so a
                // thread waiting on that object wakes once the page has finished.
                synchronized ((sm) helper) {
                    ((sm) helper).a = true;
                    ((sm) helper).notify();
                    return;
                }
            default:
                {
                    super.onPageFinished(view, url);
                    SdkLogger pageUrls = SharedState.playerPageUrls;
                    boolean isPlayerPage = true;
                    // A page counts as the player page when its URL equals the shared first value
                    // or starts with the shared second prefix; a null prefix leaves only the exact
                    // match.
                    if (!Objects.equals((String) pageUrls.first, url)) {
                        String prefix = (String) pageUrls.second;
                        if (prefix == null || !StringUtils.startsWith(url, prefix, false)) {
                            isPlayerPage = false;
                        }
                    }
                    if (isPlayerPage) {
                        PlayerPage page = (PlayerPage) this.owner;
                        String params = ((VideoLayer) page.owner).adData.adParameters;
                        // Missing parameters become an empty string, so JSONObject.quote yields an
                        // empty quoted literal rather than null. For example, parameters {"a":1}
                        // go into the script as "{\"a\":1}".
                        String input = params == null ? "" : params;
                        // Both values go in as quoted and escaped string literals.
                        String script = "loadPlayer({params:" + JSONObject.quote(input) + ", url:" + JSONObject.quote((String) page.url) + "});";
                        ScriptExecutor.evaluate(((VideoLayer) page.owner).webView, script, null);
                    }
                    return;
                }
        }
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        switch (type) {
            case 0:
                {
                    ((AdView) owner).getOnCrashListener();
                    // Both branches look up the owning ad view's crash listener and return false.
                    return false;
                }
            default:
                {
                    ((VideoLayer) ((PlayerPage) owner).owner).adView.getOnCrashListener();
                    return false;
                }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (type) {
            case 0:
                {
                    // Every parallax navigation is handed to the AdView's handleUrl and reported
                    // as handled.
                    SdkLogger logger = LogProvider.getLogger();
                    Bitmap bitmap = AdView.cachedBitmap;
                    logger.logTagged("t", "shouldOverrideUrlLoading from parallax WebView: " + url);
                    ((AdView) this.owner).handleUrl(url);
                    return true;
                }
            default:
                if (url != null && url.startsWith("sasvpaid")) {
                    Uri uri = Uri.parse(url);
                    String event = uri.getHost();
                    String value = "";
                    // Splitting on code= yields a value only when that text appears. A query such
                    // as x=1 leaves the value empty, and any text after a second code= is dropped.
                    String[] parts = uri.getQuery().split("code=");
                    if (parts.length > 1) {
                        value = parts[1];
                    }
                    SdkLogger bridge = (SdkLogger) helper;
                    SdkLogger logger = LogProvider.getLogger();
                    int count = VideoLayer.instanceCount;
                    logger.logTagged("l1", "native dispatchVPAIDEvent:" + event + " value:" + value);
                    TrackingEvent trackingEvent = null;
                    switch (event) {
                        case "AdLoaded":
                            {
                                VideoLayer layer = (VideoLayer) bridge.second;
                                // A known positive duration lets the loaded task run with no
                                // delay; otherwise it is queued with a delay of 500. adLoaded is
                                // set only after the task is queued.
                                long delay = layer.adData.duration > 0 ? 0L : 500L;
                                layer.adView.execute(false, new TaskRunnable(bridge, delay, 2));
                                ((VideoLayer) bridge.second).adLoaded = true;
                                break;
                            }
                        case "AdPaused":
                            {
                                // A pause reports PAUSE, puts the ad view in state 1 and records
                                // the pause, so a later AdPlaying can report RESUME.
                                AbstractEventTracker tracker = ((VideoLayer) bridge.second).eventTracker;
                                if (tracker != null) {
                                    tracker.trackEvent(TrackingEvent.PAUSE);
                                }
                                ((VideoLayer) bridge.second).adView.setState(1);
                                bridge.paused = true;
                                ((VideoLayer) bridge.second).controls.setPlaying(false);
                                break;
                            }
                        case "AdVideoThirdQuartile":
                            trackingEvent = TrackingEvent.THIRD_QUARTILE;
                            break;
                        case "AdUserClose":
                        case "AdSkipped":
                            {
                                VideoLayer layer = (VideoLayer) bridge.second;
                                // A close from a layer that is not fullscreen while its ad view is
                                // expanded goes to VpaidActionTask 1 on the ad view; any other
                                // close shuts the ad view at once.
                                if (!layer.isFullscreen && layer.adView.isExpanded()) {
                                    ((VideoLayer) bridge.second).adView.execute(false, new VpaidActionTask(bridge, 1));
                                    break;
                                }
                                ((VideoLayer) bridge.second).adView.closeNow();
                                break;
                            }
                        case "AdVideoMidpoint":
                            trackingEvent = TrackingEvent.MIDPOINT;
                            break;
                        case "AdDurationChange":
                            {
                                try {
                                    // The value is read as seconds and stored in milliseconds, so
                                    // 12.5 becomes 12500. Zero, negative or unparsable values
                                    // leave the previous duration in place.
                                    int duration = (int) (Float.parseFloat(value) * 1000.0F);
                                    if (duration > 0) {
                                        ((VideoLayer) bridge.second).adData.duration = duration;
                                    }
                                } catch (NumberFormatException ignored) {
                                    // an unreadable duration keeps the previous one
                                }
                                VideoLayer layer = (VideoLayer) bridge.second;
                                // One waiter on the layer lock is woken here only after AdLoaded
                                // has been seen.
                                if (layer.adLoaded) {
                                    synchronized (layer.lock) {
                                        ((VideoLayer) bridge.second).lock.notify();
                                    }
                                }
                                break;
                            }
                        case "AdVideoComplete":
                            ((VideoLayer) bridge.second).adView.execute(false, new VpaidActionTask(bridge, 0));
                            break;
                        case "AdVolumeChange":
                            if (value.length() > 0) {
                                ((VideoLayer) bridge.second).muted = Boolean.parseBoolean(value);
                                ((VideoLayer) bridge.second).adView.execute(false, new VpaidActionTask(bridge, 2));
                            }
                            break;
                        case "AdVideoFirstQuartile":
                            trackingEvent = TrackingEvent.FIRST_QUARTILE;
                            break;
                        case "AdError":
                            {
                                VideoLayer layer = (VideoLayer) bridge.second;
                                // The error text is stored before the notify, so the woken waiter
                                // can read it.
                                layer.errorMessage = value;
                                synchronized (layer.lock) {
                                    ((VideoLayer) bridge.second).lock.notify();
                                }
                                break;
                            }
                        case "AdStarted":
                            trackingEvent = TrackingEvent.START;
                            // START is reported once, and the pause flag that AdPlaying checks is
                            // cleared.
                            bridge.paused = false;
                            break;
                        case "AdVideoStart":
                            {
                                VideoLayer layer = (VideoLayer) bridge.second;
                                // If the layer asked to pause on start and the ad view is off
                                // screen, playback is restarted, and a fullscreen rewarded ad is
                                // also marked to close. pauseOnStart is cleared either way, so
                                // this does not repeat unless the flag is set again.
                                if (layer.pauseOnStart && !layer.adView.isOnScreen) {
                                    layer.restartPlayback();
                                    VideoLayer restarted = (VideoLayer) bridge.second;
                                    if (restarted.isFullscreen && restarted.adData.isRewarded()) {
                                        ((VideoLayer) bridge.second).shouldClose = true;
                                    }
                                }
                                VideoLayer started = (VideoLayer) bridge.second;
                                started.pauseOnStart = false;
                                started.controls.setPlaying(true);
                                break;
                            }
                        case "AdClickThru":
                            {
                                AdData adData = ((VideoLayer) bridge.second).adData;
                                String clickUrl;
                                if (adData != null) {
                                    clickUrl = adData.getClickUrl();
                                } else {
                                    clickUrl = null;
                                }
                                // Only a non-empty click URL from the ad data is opened; when the
                                // ad data or the URL is missing, the click is ignored.
                                if (clickUrl != null && !clickUrl.isEmpty()) {
                                    LogProvider.getLogger().logTagged("l1", "VPAID 'clickThru' open url :".concat(clickUrl));
                                    ((VideoLayer) bridge.second).openUrl(clickUrl, true);
                                }
                                break;
                            }
                        case "AdPlaying":
                            // RESUME and state 2 follow only a recorded pause, while the controls
                            // are set to playing in every case.
                            if (bridge.paused) {
                                AbstractEventTracker tracker = ((VideoLayer) bridge.second).eventTracker;
                                if (tracker != null) {
                                    tracker.trackEvent(TrackingEvent.RESUME);
                                }
                                ((VideoLayer) bridge.second).adView.setState(2);
                            }
                            ((VideoLayer) bridge.second).controls.setPlaying(true);
                            break;
                        default:
                            break;
                    }
                    // each tracking event is reported only once
                    if (trackingEvent != null && !((HashSet) bridge.first).contains(trackingEvent)) {
                        AbstractEventTracker tracker = ((VideoLayer) bridge.second).eventTracker;
                        if (tracker != null) {
                            tracker.trackEvent(trackingEvent);
                        }
                        ((HashSet) bridge.first).add(trackingEvent);
                    }
                } else {
                    // Any non-sasvpaid navigation from the VPAID page is opened by the layer
                    // rather than inside the web view.
                    SdkLogger logger = LogProvider.getLogger();
                    int count = VideoLayer.instanceCount;
                    logger.logTagged("l1", "shouldOverrideUrlLoading from VPAID WebView: " + url);
                    ((VideoLayer) ((PlayerPage) this.owner).owner).openUrl(url, true);
                }
                // Returning true for every URL keeps the web view from loading it itself.
                return true;
        }
    }

    /**
     * Type 0 constructor; the load signal is used only in onPageFinished.
     */
    public AdWebViewClient(AdView adView, sm loadSignal) {
        super();
        type = 0;
        owner = adView;
        helper = loadSignal;
    }
}
