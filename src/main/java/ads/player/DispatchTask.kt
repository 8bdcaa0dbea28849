/*
 * Runs one of many unrelated UI and cleanup actions as a single Runnable, with taskId choosing the
 * branch and target cast to the type that branch expects. A target of the wrong type for its id
 * throws ClassCastException at the cast, before any work is done. Video branches lock on the
 * layer's lock object, so they are serialized with any other code holding that lock. Any taskId
 * not matched explicitly, including negative values, falls to the else branch.
 */
package ads.player

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import callbacks.Callback
import com.quarilor.android.R
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import core.AdEventType
import ads.TaggedHolder
import countdown.CountdownTask
import app.ads.display.AdLoadHandler
import inread.InReadHolder
import java.lang.ref.WeakReference
import java.net.Socket
import measurement.MeasurementHolder
import playback.MuteTarget
import scheduling.DelayedRunnable
import tasks.TaskRunnable
import id.SdkLogger
import tv.teads.sdk.renderer.InReadAdView
import webclient.WebViewClientAdapter
import ad.js.EngineHolder
import ad.js.WebJsEngine
import app.webview2.JsWebChromeClient
import webview.JsWebViewClient

/**
 * Stores the target object and the branch selector; both are fixed at construction, so each
 * instance always performs the same action whenever it is run.
 */
class DispatchTask(val target: Any, val taskId: Int) : Runnable {
    override fun run() {
        when(taskId) {
            0 -> {
                val holder = target as MenuCardItem
                // The same three bridge objects are registered under the same names on both the
                // primary and the secondary web view, so scripts in either one see identical
                // bridge names.
                holder.adView.webView.registerJavascriptBridge(holder.mraidBridge, "mraidbridge")
                holder.adView.webView.registerJavascriptBridge(holder.mraidSensor, "mraidsensor")
                holder.adView.webView.registerJavascriptBridge(holder.mraidVideo, "mraidvideo")
                holder.adView.secondaryWebView.registerJavascriptBridge(holder.mraidBridge, "mraidbridge")
                holder.adView.secondaryWebView.registerJavascriptBridge(holder.mraidSensor, "mraidsensor")
                holder.adView.secondaryWebView.registerJavascriptBridge(holder.mraidVideo, "mraidvideo")
            }
            1 -> {
                val h = target as AdLoadHandler
                (h.owner as MenuCardItem).adView.webView.setVisibility(View.VISIBLE)
            }
            2 -> {
                val r = target as CloseButton
                // Setting the start time to -1 before attaching the animation makes it start on
                // the next frame, when the view becomes visible.
                r.showAnimation.setStartTime(-1L)
                r.setAnimation(r.showAnimation)
                r.setVisibility(View.VISIBLE)
            }
            3 -> {
                val r = target as CountdownTask
                val button = r.closeButton as CloseButton
                synchronized(button) {
                    if (button.countdownTimer != null) {
                        // Each tick subtracts the real elapsed time, capped at 250 ms, so a late
                        // tick never takes more than 250 ms. Example: remaining 1200, elapsed 300,
                        // so 250 is subtracted and 950 remain; the label then shows ceil(0.95) =
                        // 1.
                        if (button.isCounting) button.remainingMillis -= Math.min(250L, System.currentTimeMillis() - button.lastTickTime)

                        // On expiry, a visible countdown label is hidden; otherwise the whole
                        // button is animated in. The close icon is shown and the timer cancelled
                        // in both cases, so this block runs at most once per timer.
                        if (button.remainingMillis <= 0L) {
                            if (button.countdownLabel.getVisibility() == View.VISIBLE)
                                button.countdownLabel.setVisibility(View.INVISIBLE)
                            else {
                                button.showAnimation.setStartTime(-1L)
                                button.setAnimation(button.showAnimation)
                                button.setVisibility(View.VISIBLE)
                            }
                            button.closeIcon.setVisibility(View.VISIBLE)
                            button.countdownTimer.cancel()
                        } else
                            button.countdownLabel.setText("" + Math.ceil(button.remainingMillis / 1000.0).toInt())
                    }
                }
            }
            4 -> {
                val c = target as TaggedHolder
                (c.view as InterstitialView).setVisibility(View.VISIBLE)
            }
            5 -> {
                val c = target as ViewabilityTimerTask
                ((c.holder.view as InterstitialView)).onTimerFired()
            }
            6 -> {
                val d = target as ToolbarStateContinuation
                d.statusView.visibility = if (d.active) View.VISIBLE else View.GONE
                // The action button is shown only when the toolbar is active, ready, not
                // suppressed and not finished; any one failing condition gives GONE. The status
                // view depends only on active.
                val m = if (d.suppressed || !d.active || !d.ready || d.isFinished()) View.GONE else View.VISIBLE
                d.actionButton.visibility = if (m == View.VISIBLE) View.VISIBLE else View.GONE
            }
            7 -> {
                val holder = target as VideoHolder
                synchronized(holder.layer.lock) {
                    // A PAUSE event is sent only when a player exists and is playing and pausing
                    // is allowed; refreshControls below runs after the lock is released, whether
                    // or not a pause happened.
                    if (holder.layer.mediaPlayer != null && holder.layer.mediaPlayer.isPlaying && !holder.layer.pauseDisabled) {
                        holder.layer.adView.updateState(1)
                        if (holder.layer.videoListener != null)
                            holder.layer.videoListener.onEvent(AdEventType.PAUSE)
                    }
                }
                holder.layer.refreshControls()
            }
            8 -> {
                val v = target as VideoAction
                synchronized(v.layer.lock) {
                    if (v.layer.videoView != null) {
                        // black background container for the video view
                        v.layer.videoContainer = FrameLayout(v.layer.context)
                        v.layer.videoContainer.setBackgroundColor(Color.BLACK)
                        v.layer.videoContainer.addView(v.layer.videoView, FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                        // Index 0 puts the black container first among the root layout's children,
                        // so it is drawn beneath any views already added.
                        v.layer.rootLayout.addView(v.layer.videoContainer, 0)
                    }
                }
            }
            9 -> {
                val r = target as TaskRunnable
                (r.layer as VideoLayer).setVisibility(View.INVISIBLE)
                // The layer is hidden even when no web view exists; the end-card ID, visibility
                // and close button are set only when a web view is present.
                if ((r.layer as VideoLayer).adView.webView != null) {
                    (r.layer as VideoLayer).adView.webView.setId(R.id.sas_rewarded_video_endcard_webview)
                    (r.layer as VideoLayer).adView.webView.setVisibility(View.VISIBLE)
                    (r.layer as VideoLayer).adView.closeButton.setActive(true)
                }
            }
            10 -> {
                val r = target as VideoLayerHolder
                (r.layer as VideoLayer).controls.setVisibility(View.VISIBLE)
            }
            11 -> {
                val r = target as PlayerOrientationListener
                (r.player.adView.context as Activity).setRequestedOrientation(r.player.playbackState)
            }
            12 -> {
                val r = target as ProgressTimerTask
                synchronized(r.layer.lock) {
                    if (r.layer.mediaPlayer != null) {
                        // Stall tracking: if more than 750 ms have passed since lastStallTime, a
                        // stall is flagged, and toggling the video view GONE then VISIBLE forces
                        // it to lay out and redraw. Otherwise the flag is cleared.
                        if (r.layer.trackStalls) {
                            val now = System.currentTimeMillis()
                            if ((now - r.layer.lastStallTime) > 750) {
                                r.layer.stallDetected = true
                                if (r.layer.videoView != null) {
                                    r.layer.videoView.visibility = View.GONE
                                    r.layer.videoView.visibility = View.VISIBLE
                                }
                            } else {
                                r.layer.stallDetected = false
                            }
                        }

                        val millis = r.layer.mediaPlayer.positionTracker.currentPosition().toInt()
                        r.layer.controls.setCurrentPosition(millis)

                        // position has not moved since the previous tick
                        if (millis.toLong() == r.lastPosition) {
                            val timer = System.currentTimeMillis() - r.lastChangeTime
                            // The stuck state and loading indicator are set only once, on the
                            // first tick where the position has been unchanged for more than 1 s.
                            if (timer > 1000L && !r.layer.isStuck) {
                                r.layer.isStuck = true
                                r.layer.setLoadingVisible(true)
                            }

                            // lastChangeTime is not reset here, so once 10 s pass without movement
                            // every later tick repeats finishPlayback. Example: last change at
                            // t=0, loading shown at t=1500, playback finished at t=10100.
                            if (timer > 10000L) {
                                r.layer.refreshControls()
                                r.layer.controls.setReplayEnabled(false)
                                r.layer.finishPlayback()
                            }
                        } else {
                            r.lastChangeTime = System.currentTimeMillis()

                            // When movement resumes after a stuck period, the layer either posts a
                            // VideoAction with id 9 (stall tracking on) or calls resume directly,
                            // then clears the stuck state and hides loading.
                            if (r.layer.isStuck) {
                                if (r.layer.trackStalls) {
                                    r.layer.adView.postAction(false, VideoAction(r.layer, 9))
                                } else {
                                    VideoLayer.resume(r.layer)
                                }
                                r.layer.isStuck = false
                                r.layer.setLoadingVisible(false)
                            }
                        }
                        // Recorded after the comparison so the next tick compares against this
                        // tick's position.
                        r.lastPosition = millis.toLong()

                        // update video listener with current video time
                        if (r.layer.videoListener != null) {
                            r.layer.videoListener.position = millis.toLong()
                            r.layer.videoListener.onProgress(millis.toLong(), r.layer.videoListener.getDuration())
                        }
                    }
                }
            }
            13 -> {
                val j = target as VideoTask
                j.layer.setLoadingVisible(false)
            }
            14 -> {
                val v = target as MeasurementHolder
                val layer = (v.logger as SdkLogger).builder as VideoLayer
                synchronized(layer.lock) {
                    (layer.lock as java.lang.Object).notify()
                    val duration: Long
                    val mediaType: Int
                    // A media file gives media type 2 with its duration; without one, type 1 and
                    // duration -1 are logged.
                    if (layer.adElement.mediaFile != null) {
                        duration = layer.adElement.mediaFile.duration.toLong()
                        mediaType = 2
                    } else {
                        mediaType = 1
                        duration = -1L
                    }
                    if (layer.videoListener != null)
                        layer.videoListener.onEvent(AdEventType.LOADED)
                    layer.remoteLogger.sdkLog(
                        layer.adElement,
                        2,
                        mediaType,
                        "" + layer.adElement.identifier,
                        duration,
                        layer.adElement.format,
                        layer.adElement.placement,
                        layer.adElement.networkInfo,
                        layer.adElement.extras
                    )
                }
            }
            15 -> {
                val v = target as MuteTarget
                // Calls update with the fixed arguments true and false every time.
                v.update(true, false)
            }
            16 -> {
                val b = target as ie.h_2

                // The size of list a is compared with the value returned by the e_2 object's a():
                // if a is shorter, b.a is called with the shortfall; if longer, the excess is
                // removed one at a time from the end of both worm.o and worm.a.
                if (b.a.size < (b.g as ie.e_2).a())
                    b.a((b.g as ie.e_2).a() - b.a.size)
                else if (b.a.size > (b.g as ie.e_2).a()) {
                    val toBeRemoved: Int = b.a.size - (b.g as ie.e_2).a()
                    for (i in 0 until toBeRemoved) {
                        val worm = b as WormDotsIndicator
                        worm.o.removeViewAt(worm.o.childCount - 1)
                        worm.a.removeAt(worm.a.size - 1)
                    }
                }
                b.c()
                val source = b.g as ie.e_2
                // A field a equal to 0 selects the ViewPager path; any other value selects
                // ViewPager2. The same test is repeated below for every pager access.
                val page = if (source.a == 0) (source.d as ViewPager).currentItem
                    else (source.d as ViewPager2).currentItem
                // Every element of list a before the current page index gets its width set to d
                // and requests a new layout; the loop does nothing on page 0.
                for (i in 0 until page) {
                    val dot = b.a[i] as View
                    dot.layoutParams.width = b.d.toInt()
                    dot.requestLayout()
                }
                val checked = b.g as ie.e_2
                // The adapter is asserted non-null with !!, so a pager with no adapter throws
                // here; with zero items, no listener is attached.
                val hasItems = if (checked.a == 0) (checked.d as ViewPager).adapter!!.count > 0
                    else (checked.d as ViewPager2).adapter!!.itemCount > 0
                if (hasItems) {
                    val attached = b.g as ie.e_2
                    // Any previously stored listener or callback is removed first and replaced by
                    // the new one stored in c, so repeated runs leave exactly one registered.
                    if (attached.a == 0) {
                        val listener = attached.c as ViewPager.OnPageChangeListener?
                        if (listener != null) {
                            (attached.d as ViewPager).removeOnPageChangeListener(listener)
                        }
                    } else {
                        val callback = attached.c as ViewPager2.OnPageChangeCallback?
                        if (callback != null) {
                            (attached.d as ViewPager2).unregisterOnPageChangeCallback(callback)
                        }
                    }
                    val itemListener = ie.j_2(b as WormDotsIndicator)
                    val attaching = b.g as ie.e_2
                    if (attaching.a == 0) {
                        val listener = ie.d_2(itemListener)
                        attaching.c = listener
                        (attaching.d as ViewPager).addOnPageChangeListener(listener)
                    } else {
                        val callback = ie.g_2(itemListener)
                        attaching.c = callback
                        (attaching.d as ViewPager2).registerOnPageChangeCallback(callback)
                    }
                    val current = b.g as ie.e_2
                    val currentPosition: Int =
                        if (current.a == 0) (current.d as ViewPager).currentItem
                        else (current.d as ViewPager2).currentItem
                    // Called once with the pager's current item, so the state matches the current
                    // page without waiting for a page-change event.
                    itemListener.a(0.0f, currentPosition)
                }
            }
            17 -> {
                val loaderGroup = target as mk.b0_2
                // For each item: p(true) is called first; items with a non-null i then pass e to
                // i.d, and both i and h are cleared, so a second run skips them.
                for (item in loaderGroup.s) {
                    item.p(true)
                    if (item.i != null) {
                        item.i.d(item.e)
                        item.i = null
                        item.h = null
                    }
                }
                loaderGroup.l.B()
            }
            18 -> {
                val engineHolder = target as EngineHolder
                val engine = engineHolder.engine
                if (engine != null) {
                    // The Callback with id 26 goes to the captured engine one second later on the
                    // main looper, wrapped in DelayedRunnable with id 0.
                    val postTerminate = Callback(engine, 26)
                    val _handler = Handler(Looper.getMainLooper())
                    _handler.postDelayed(DelayedRunnable(0, postTerminate), 1000L)
                }
                // The holder field is cleared at once, even though the delayed callback still
                // refers to the captured engine; a null engine only clears the field.
                engineHolder.engine = null
            }
            19 -> {
                val h = target as WebJsEngine
                h.engine = JsWebViewClient(h.context)
                h.engine.settings.javaScriptEnabled = true
                h.engine.settings.domStorageEnabled = true
                val settings = h.engine.settings
                // J0 is called with the context before field c is read, so c is read only after
                // that call.
                kotlin.jvm.internal.j_2.J0(h.context)
                settings.userAgentString = kotlin.jvm.internal.j_2.c
                // The app cache is off and every load skips the cache; mixed-content compatibility
                // mode allows some insecure subresources on secure pages.
                h.engine.settings.setAppCacheEnabled(false)
                h.engine.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                h.engine.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // The web view client is built with this DispatchTask and the fixed id 2.
                h.engine.setWebViewClient(WebViewClientAdapter(this, 2))
                // This static call affects every WebView in the process, not only this engine.
                WebView.setWebContentsDebuggingEnabled(h.debuggable)
                h.engine.setWebChromeClient(JsWebChromeClient())
            }
            20 -> {
                ((((target as Callback).target as InReadHolder).adView) as InReadAdView).visibility = View.GONE
            }
            else -> {
                // The target is held weakly; if it has already been collected, the branch returns
                // without doing anything.
                val wr = (target as WeakHolder).reference as WeakReference<*>
                val k1 = wr.get() as pi.k0_2?
                if (k1 == null) {
                    return
                }

                // The executor returned by c() is shut down before the pool is walked.
                k1.a.c().shutdown()

                // close every idle connection of the pool
                val connectionPool = k1.b_4.b_4 as ui.l_2
                // Entries are removed through the iterator rather than the collection, so
                // iteration can continue safely after each removal.
                val iterator = connectionPool.e.iterator()
                while (iterator.hasNext()) {
                    val connection = iterator.next() as ui.k_2
                    // The check and removal happen under the connection's lock; a connection whose
                    // p is non-empty yields null and is kept. For removed connections, j is set
                    // and the non-null socket d is returned.
                    val connectionsToClose: Socket? = synchronized(connection) {
                        if (connection.p.isEmpty()) {
                            iterator.remove()
                            connection.j = true
                            connection.d!!
                        } else {
                            null
                        }
                    }
                    if (connectionsToClose == null) continue
                    // The socket is passed to ri.b.d after the connection's lock has been
                    // released.
                    ri.b.d(connectionsToClose)
                }

                // When every connection has been removed, c.a() is called on the pool.
                if (connectionPool.e.isEmpty()) {
                    connectionPool.c.a()
                }
            }
        }
    }
}
