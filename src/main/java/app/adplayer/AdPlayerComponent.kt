/*
 * Hosts an ad player page in a WebView and relays calls between that page and the ad core. The
 * constructor launches a main-thread coroutine that creates the WebView, loads the player HTML on
 * the IO dispatcher, applies settings and exposes this component to the page as "adPlayerOutput".
 * The page then calls the annotated methods, which forward events and progress to AdCore, while
 * evaluateJavascript sends scripts back. The slot-bounds tracker and background image loader are
 * created only after page callbacks and attach to whichever view is present first, so bindView and
 * the callbacks may arrive in either order.
 */
package app.adplayer

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.action.ActionWrapper
import app.assets.loadAdPlayerHtml
import app.endscreen.ActionTask
import app.endscreen.BaseAdComponent
import app.logging.LoggerSet
import app.scope.AdScope
import app.tracking.Tracker
import app.util.DispatcherHolder
import app.util.MainThread
import app.webview2.AdWebView
import app.webview2.JsWebChromeClient
import ad.ui.BackgroundImageLoader
import ad.ui.ErrorListener
import ad.ui.SlotBoundsTracker
import com.bumptech.glide.e_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import tv.teads.sdk.core.AdCore
import tv.teads.sdk.core.AdCoreInput
import tv.teads.sdk.engine.bridges.AdPlayerBridge
import tv.teads.sdk.renderer.MediaView
import tv.teads.sdk.utils.imageManager.ImageDownloader
import tv.teads.sdk.utils.logger.TeadsLog

/**
 * assetVersion selects the player HTML to load and userAgent becomes the WebView's user agent
 * string.
 */
class AdPlayerComponent(
    assetVersion: String,
    userAgent: String,
    adScope: AdScope?,
    adCoreInput: AdCoreInput,
    context: Context,
    loggers: LoggerSet
) : BaseAdComponent(adScope, adCoreInput, context, loggers), AdPlayerBridge.AdPlayerControl, SpotlightController, ErrorListener {
    /**
     * Assigned inside the coroutine started by init, not during construction.
     */
    private lateinit var webView: AdWebView

    /**
     * Stays null until notifyPlayerReady posts its creation to the main looper.
     */
    private var slotBoundsTracker: SlotBoundsTracker? = null
    /**
     * Stays null until the page calls setFixedBackgroundImage.
     */
    private var backgroundImage: BackgroundImageLoader? = null

    init {
        // Android WebViews must be created and configured on the main thread, so the coroutine
        // runs on the main dispatcher.
        CoroutineScope(DispatcherHolder.main).launch {
            try {
                webView = AdWebView(context, 0).apply {
                    tag = "TeadsAdPlayerWebView"
                }
                // Reading the HTML asset runs off the main thread, and execution then resumes on
                // the main dispatcher.
                val adPlayerHtml = withContext(Dispatchers.IO) {
                    loadAdPlayerHtml(assetVersion, context)
                }
                // Night mode maps to force dark on, while undefined or off maps to force dark off,
                // and any other mode keeps the default.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    val mode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                    when (mode) {
                        Configuration.UI_MODE_NIGHT_UNDEFINED, Configuration.UI_MODE_NIGHT_NO ->
                            WebSettingsCompat.setForceDark(webView.settings, WebSettingsCompat.FORCE_DARK_OFF)
                        Configuration.UI_MODE_NIGHT_YES ->
                            WebSettingsCompat.setForceDark(webView.settings, WebSettingsCompat.FORCE_DARK_ON)
                    }
                }

                webView.settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    userAgentString = userAgent
                }
                // With the app cache off and LOAD_NO_CACHE, resources are requested from the
                // network instead of being served from cache.
                webView.settings.setAppCacheEnabled(false)
                webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                webView.isVerticalScrollBarEnabled = false
                webView.isHorizontalScrollBarEnabled = false
                // Allows the page to start media playback without a user tap.
                webView.settings.mediaPlaybackRequiresUserGesture = false
                webView.setBackgroundColor(Color.TRANSPARENT)

                webView.webViewClient = AdPlayerWebViewClient(this@AdPlayerComponent)
                webView.webChromeClient = JsWebChromeClient()
                // Only methods annotated with @JavascriptInterface are callable from the page
                // through this name.
                webView.addJavascriptInterface(this@AdPlayerComponent, "adPlayerOutput")
                webView.loadDataWithBaseURL(
                    input.assetVersion,
                    adPlayerHtml!!,
                    "text/html",
                    "utf-8",
                    null
                )
            } catch (exception: Exception) {
                // The failure is logged and reported instead of rethrown, because it happens
                // inside a launched coroutine after the constructor has returned.
                TeadsLog.e("AdPlayerComponent", "Failed to initialize AdPlayer", exception)
                loggers.errorReporter?.report("AdPlayerComponent.init", "Failed to initialize AdPlayer", exception)
            }
        }
    }

    override fun bindView(mediaView: MediaView) {
        mediaView.run {
            // -1 is MATCH_PARENT for both width and height, so the WebView fills the media view.
            addView(webView, ViewGroup.LayoutParams(-1, -1))
            // The tracker is non-null only if the player was ready before binding; otherwise
            // notifyPlayerReady attaches it later through webView.parent.
            slotBoundsTracker?.attachTo(this)
            backgroundImage?.let { background ->
                background.container = WeakReference(this)
                val container = background.container.get()
                if (container != null && background.image != null) {
                    MainThread.post(ActionTask(2, background, container))
                }
            }
        }
    }

    override fun release() {
        // Destroy the web view after a one second delay
        val destroyWebView: () -> Unit = webView::destroy
        // Destruction waits 1000 ms on the main looper, and the method reference keeps hold of the
        // current webView.
        Handler(Looper.getMainLooper()).postDelayed({ destroyWebView() }, 1000L)
        // Removes the tracker's scroll listener and clears both of its weak references.
        slotBoundsTracker?.let { tracker ->
            tracker.viewReference.get()?.viewTreeObserver?.removeOnScrollChangedListener(tracker.scrollChangedListener)
            tracker.viewReference.clear()
            tracker.componentReference.clear()
        }
        backgroundImage?.let { background ->
            val imageView = background.imageView
            // The recycled bitmap can no longer be drawn, so the image view is then removed from
            // its parent and the loader drops its references.
            if (imageView != null && imageView.drawable != null && imageView.drawable is BitmapDrawable) {
                if ((imageView.drawable as BitmapDrawable).bitmap != null) {
                    (imageView.drawable as BitmapDrawable).bitmap.recycle()
                }
            }
            background.imageView?.parent?.let { if (it is ViewGroup) it.removeView(background.imageView) }
            background.container.clear()
            background.imageView = null
        }
    }

    override fun evaluateJavascript(script: String) {
        // Callers may be on any thread, so the script is evaluated on the main dispatcher.
        CoroutineScope(DispatcherHolder.main).launch {
            evaluateScript(script)
        }
    }

    /**
     * Methods exposed to JavaScript run on a WebView background thread, which is why the view work
     * below is posted to the main looper.
     */
    @JavascriptInterface
    override fun notifyPlayerReady() {
        Tracker.trackStep("p22")
        TeadsLog.d("AdPlayerComponent", "notifyAdPlayerReady")
        val playerWebView = webView
        (adCore as AdCore).run {
            adPlayerBridge?.setAdPlayerControl(this@AdPlayerComponent)
            openMeasurementBridge?.registerAdView(playerWebView)
            scheduler.invokeOnCompletion(ActionWrapper { onAdPlayerBridgeReady() })
        }
        Handler(Looper.getMainLooper()).post {
            // Attaches immediately if the WebView already has a parent, and also listens for later
            // attach and detach events.
            slotBoundsTracker = SlotBoundsTracker(this).also { tracker ->
                webView.parent?.let { if (it is ViewGroup) tracker.attachTo(it) }
                webView.addOnAttachStateChangeListener(tracker)
            }
        }
    }

    @JavascriptInterface
    override fun notifyPlayerEvent(event: String) {
        val core = adCore as AdCore
        // The processed event text is embedded in a notifyPlayerEvent('…') script and sent through
        // the core's bridge handler.
        core.bridgeHandler.send(AdCore.createJsCommand("notifyPlayerEvent('${e_2.a(event)}')"))
    }

    @JavascriptInterface
    override fun notifyProgressUpdated(progress: Long, duration: Long) {
        (adCore as AdCore).updateProgress(progress)
    }

    @JavascriptInterface
    override fun setFixedBackgroundImage(imageUrl: String) {
        // Every call replaces backgroundImage. When the WebView already has a parent, that parent
        // becomes the container; otherwise bindView sets the container later.
        Handler(Looper.getMainLooper()).post {
            backgroundImage = BackgroundImageLoader(this, imageUrl, ImageDownloader()).also { background ->
                webView.parent?.let {
                    if (it is ViewGroup) {
                        background.container = WeakReference(it)
                        val container = background.container.get()
                        if (container != null && background.image != null) {
                            MainThread.post(ActionTask(2, background, container))
                        }
                    }
                }
            }
        }
    }
}
