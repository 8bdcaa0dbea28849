/*
 * Runs one of many unrelated tasks on a single captured object, chosen by an integer selector, so
 * one Runnable type can be posted to handlers, executors or views for every task. The constructor
 * stores the target in b and the selector in a. run() switches on a, casts b to the type that
 * branch expects and does that branch's work, so a mismatched pair fails with ClassCastException
 * only when run. Branches cover ad load failures, MRAID orientation and size updates, wake-lock
 * timeouts, app set ID expiry, split-install upkeep, bottom sheet settling and backgrounding for
 * measurement. Selectors 13 and 15 delegate to the private helpers b() and c(), which read the
 * same field b.
 */
package com.bumptech.glide

import adload.AdLoaderHolder
import adload.AdLoaderHolder2
import adresponse.AdResponse
import adsupport.ConnectionHandler
import adsupport.ConnectionLogger
import adsupport.ConnectionWrapper
import adsupport.ExpandUtils
import ads.player.AdCallback
import ads.player.AdView
import adview.SizeChangedAction
import ads.player.ViewActionRunnable
import android.app.KeyguardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.IBinder
import android.os.PowerManager
import android.os.RemoteException
import android.util.Log
import android.widget.RelativeLayout
import appset.AppSetIdProvider
import com.google.android.gms.internal.ads.cp
import app.adcall.AdCallInfo
import com.google.android.gms.internal.ads.qe0
import com.google.android.gms.internal.ads.ur
import com.google.android.gms.internal.measurement.q9
import com.google.android.gms.internal.measurement.r9_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import downloads.DownloadTask
import eventqueue.EventQueue
import eventqueue.QueuedEvent
import app.cache.events.EventStore
import holders.ValueHolder
import java.io.IOException
import logging.LogProvider
import measurement.Clock
import measurement.Flags
import measurement.LifecycleMonitor
import app.measurement2.MeasurementComponent
import measurement.SessionEvent
import metrics.MetricsTask
import ad.resize.ActionRunnable
import ad.resize.DialogClickListener
import mraid.MraidController
import orientation.ActionDeniedMarker
import ad.mediation2.PlacementKey
import platform.OrientationUtils
import splitinstall.SplitInstallListenerRegistry
import sheet.SheetSettler
import splitcompat.SplitLoader
import tasks.CancelCallback
import tasks.CompletionHandle
import tasks.ForwardingTaskListener
import timeout.AdTimeout
import timeout.AdTimeoutValue
import trails.TrailWorker
import usecase.UpdateFavoritesUseCase
import validation.Checks
import wakelock.WakeLockGuard

/**
 * Runnable that performs one of several unrelated tasks on [b], selected by [a].
 */
class m_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : Runnable {

    /**
     * Pairs an AppSetIdProvider with selector 10, the branch in run() that clears the stored ID
     * once it has expired.
     */
    constructor(provider: AppSetIdProvider) : this(provider, 10)

    /** Notifies the attached cancel callback, if any, while holding the listener's lock. */
    private fun b() {
        // Valid only when b holds a ForwardingTaskListener; run() reaches this for selector 13.
        val listener = b as ForwardingTaskListener
        // The callback is read and invoked under listener.lock, so it cannot be replaced between
        // the null check and onCancel by other code holding that lock; a null callback means
        // nothing is notified.
        synchronized(listener.lock) {
            val callback = listener.listener as CancelCallback?
            if (callback != null) {
                callback.onCancel()
            }
        }
    }

    /** Keeps the split-install state listener's broadcast receiver registered permanently. */
    private fun c() {
        val context = b as Context
        val instance = SplitLoader.instanceRef
        // A SecurityException from the lookup or the registration is logged and not rethrown, so
        // the run still completes.
        try {
            val stateManager = SplitInstallListenerRegistry.getInstance(context)
            // The flag and the receiver registration change together under the manager's monitor,
            // as seen by other code synchronized on the same manager.
            synchronized(stateManager) {
                stateManager.registered = true
                stateManager.registerReceiver()
            }
        } catch (exception: SecurityException) {
            Log.e("SplitCompat", "Failed to set broadcast receiver to always on.")
        }
    }

    override fun run() {
        // Each branch casts b to a fixed type; the else branch takes every selector not listed,
        // including negative ones and any above 28.
        when (a) {
            0 -> {
                val callback = b as o_2
                callback.c.a(callback)
            }
            1 -> {
                val callback = b as EventQueue
                callback.javaClass
                // The loop has no exit, so this run never returns and holds its thread for good.
                // An InterruptedException re-sets the thread's interrupt flag and the loop keeps
                // going rather than stopping.
                while (true) {
                    try {
                        val event = callback.pending.remove() as QueuedEvent
                        callback.dispatch(event)
                    } catch (exception: InterruptedException) {
                        val thread = Thread.currentThread()
                        thread.interrupt()
                    }
                }
            }
            2 -> (b as UpdateFavoritesUseCase).execute()
            3 -> {
                // Only a non-null card is notified, with code 1; a RemoteException from the call
                // is logged and not rethrown.
                val callback = (b as AdLoaderHolder).holder.card
                if (callback != null) {
                    try {
                        callback.onAdFailedToLoad(1)
                    } catch (error: RemoteException) {
                        ConnectionLogger.logError("Could not notify onAdFailedToLoad event.", error)
                    }
                }
            }
            4 -> {
                // Same handling as selector 3, but the card is read directly from AdLoaderHolder2.
                val callback = (b as AdLoaderHolder2).card
                if (callback != null) {
                    try {
                        callback.onAdFailedToLoad(1)
                    } catch (error: RemoteException) {
                        ConnectionLogger.logError("Could not notify onAdFailedToLoad event.", error)
                    }
                }
            }
            5 -> {
                // b may be null for this selector; a null target is skipped, and a RemoteException
                // is logged with the remote-call message.
                val callback = b as cp?
                if (callback != null) {
                    try {
                        callback.p(1)
                    } catch (error: RemoteException) {
                        ConnectionLogger.logRemoteError("#007 Could not call remote method.", error)
                    }
                }
            }
            6 -> (b as AdResponse).deliver()
            7 -> {
                val callback = b as ConnectionHandler
                val thread = Thread.currentThread()
                callback.javaClass
                callback.release()
            }
            8 -> (b as ExpandUtils).expand()
            9 -> {
                val callback = b as CompletionHandle
                // trySetException succeeds only if the handle has not completed yet, so the
                // warning is logged only when this timeout is what fails it with an IOException;
                // an already resolved handle is left as it was.
                if (callback.trySetException(IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response")
                }
            }
            10 -> {
                val callback = b as AppSetIdProvider
                // Mode 0 is Context.MODE_PRIVATE. A missing timestamp reads as -1, so no expiry is
                // computed and nothing is cleared.
                val lastUsedTime = callback.context.getSharedPreferences("app_set_id_storage", 0)
                    .getLong("app_set_id_last_used_time", -1L)
                val expirationTime = if (lastUsedTime != -1L) {
                    // Example: a last use at 1000 gives an expiry of 1000 + 33696000000 =
                    // 33696001000; once System.currentTimeMillis() passes that value, both keys
                    // are removed.
                    lastUsedTime + 33696000000L
                } else {
                    -1L
                }
                if (expirationTime != -1L && System.currentTimeMillis() > expirationTime) {
                    val context = callback.context
                    // commit() writes synchronously and returns false on failure, which only
                    // produces a log. Each key is removed in its own edit, so one can be cleared
                    // while the other stays.
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id").commit()) {
                        val packageName = (context.packageName as String?).toString()
                        Log.e("AppSet", if (packageName.length != 0) "Failed to clear app set ID generated for App $packageName" else "Failed to clear app set ID generated for App ")
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        val packageName = (context.packageName as String?).toString()
                        Log.e("AppSet", if (packageName.length != 0) "Failed to clear app set ID last used time for App $packageName" else "Failed to clear app set ID last used time for App ")
                    }
                }
            }
            11 -> {
                val callback = b as SessionEvent
                val connection = callback.controller
                val timestamp = callback.timestamp
                (connection.owner as LifecycleMonitor).ensureReady()
                val logger = ((connection.owner as LifecycleMonitor).measurement as MeasurementComponent).logger
                MeasurementComponent.checkLogger(logger)
                logger.lifecycleLog.log("Application going to the background")
                val sessionStore = ((connection.owner as LifecycleMonitor).measurement as MeasurementComponent).sessionStore
                MeasurementComponent.checkStore(sessionStore)
                sessionStore.backgroundFlag.set(true)
                val sessionOwner = connection.owner as LifecycleMonitor
                sessionOwner.ensureReady()
                sessionOwner.isBackground = true
                // Session timing is touched only when the config is not suppressed. The tracker's
                // clock is ticked first, then the tracker's c is called with the event's session
                // time and two false flags.
                if (!((connection.owner as LifecycleMonitor).measurement as MeasurementComponent).config.isSuppressed()) {
                    val tracker = (connection.owner as LifecycleMonitor).adTracker
                    val sessionTime = callback.sessionTime
                    (tracker.c as Clock).tick()
                    (connection.owner as LifecycleMonitor).adTracker.c(sessionTime, false, false)
                }
                (q9.b.a.e0() as r9_2).javaClass
                // With LOG_BACKGROUND_TIMESTAMP on, the timestamp goes only to the debug log.
                // Otherwise an event with origin auto and an empty Bundle is logged instead, so
                // exactly one of the two happens per run.
                if (((connection.owner as LifecycleMonitor).measurement as MeasurementComponent).config.isEnabled(null, Flags.LOG_BACKGROUND_TIMESTAMP)) {
                    val diagnosticLogger = ((connection.owner as LifecycleMonitor).measurement as MeasurementComponent).logger
                    MeasurementComponent.checkLogger(diagnosticLogger)
                    diagnosticLogger.debugLog.logValue(timestamp, "Application backgrounded at: timestamp_millis")
                } else {
                    val dispatcher = ((connection.owner as LifecycleMonitor).measurement as MeasurementComponent).eventDispatcher
                    MeasurementComponent.checkDispatcher(dispatcher)
                    dispatcher.logEvent(timestamp, Bundle(), "auto", "_ab")
                }
            }
            12 -> {
                val callback = b as WakeLockGuard
                // Holding the guard's lock keeps the held check, the release and any reschedule
                // together against other users of the same lock.
                synchronized(callback.lock) {
                    if (callback.isHeld()) {
                        val tag = callback.tag
                        Log.e("WakeLock", "$tag ** IS FORCE-RELEASED ON TIMEOUT **")
                        callback.release()
                        // If the lock is still held after one release, count is forced to 1 and
                        // another timeout is scheduled, so a later run of this branch releases it
                        // again.
                        if (callback.isHeld()) {
                            callback.count = 1
                            callback.schedule()
                        }
                    }
                }
            }
            13 -> b()
            14 -> {
                val callback = b as SheetSettler
                val behavior = callback.sheet
                callback.settling = false
                val dragHelper = (behavior as BottomSheetBehavior<*>).M
                // When the drag helper reports more settling to do, settleTo is called again with
                // the stored state. Otherwise r is called with that state, but only when the
                // behavior's L field equals 2.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    callback.settleTo(callback.state)
                } else {
                    val bottomSheet = callback.sheet
                    if ((bottomSheet as BottomSheetBehavior<*>).L == 2) {
                        bottomSheet.r(callback.state)
                    }
                }
            }
            15 -> c()
            16 -> {
                // Any exception from the storage cleanup is logged with the SplitCompat tag and
                // not rethrown.
                try {
                    (b as SplitLoader).storage.cleanup()
                } catch (exception: Exception) {
                    Log.e("SplitCompat", "Failed to cleanup splitcompat storage", exception)
                }
            }
            17 -> {
                // Sets the store's ThreadLocal to true, so the mark is seen only on the thread
                // that runs this branch.
                val event = b as EventStore
                (event.source as ThreadLocal<Boolean>).set(true)
            }
            // Selectors 18 to 20 each only start the target's worker.
            18 -> (b as DownloadTask).worker.start()
            19 -> (b as MetricsTask).worker.start()
            20 -> (b as TrailWorker).worker.start()
            21 -> {
                // onChanged fires only when no value was stored yet or the new value differs by
                // equals. lastValue is updated either way, so repeated runs with an unchanged
                // value stay silent, and a missing listener still gets its value recorded.
                val callback = b as AdTimeout
                val value = callback.compute()
                val lastValue = callback.lastValue
                if (lastValue == null || value != lastValue) {
                    val listener = callback.listener
                    listener?.onChanged(value)
                }
                callback.lastValue = value
            }
            22 -> {
                val callback = b as ValueHolder
                // Same change detection as selector 21, applied to the AdTimeout held in the
                // ValueHolder's timeout field.
                val timeout = callback.timeout as AdTimeout
                val value = timeout.compute()
                val lastValue = timeout.lastValue
                if (lastValue == null || value != lastValue) {
                    val listener = timeout.listener
                    listener?.onChanged(value)
                }
                timeout.lastValue = value
            }
            // Emits AdTimeoutValue(1.0, true) on the host's ad view; selector 24 does the same
            // through an MraidController host.
            23 -> (b as DialogClickListener).host.adView.emit(AdTimeoutValue(1.0, true))
            24 -> {
                val callback = b as ConnectionWrapper
                (callback.host as MraidController).adView.emit(AdTimeoutValue(1.0, true))
            }
            25 -> {
                val callback = b as qe0
                // A null window token means the view is not attached to a window, and then no
                // reload happens.
                val token: IBinder? = (callback.d as AdView).windowToken
                val logger = LogProvider.getInstance()
                val placeholder: Bitmap? = AdView.placeholderBitmap
                logger.logTagged("t", "rootView IBinder:$token")
                if (token != null) {
                    val adView = callback.d as AdView
                    val context = adView.context
                    // The screen counts as locked when it is off or the keyguard restricts input;
                    // a null context leaves it counted as unlocked.
                    var isScreenLocked = false
                    if (context != null) {
                        val keyguardManager = context.getSystemService("keyguard") as KeyguardManager
                        val powerManager = context.getSystemService("power") as PowerManager
                        if (!powerManager.isScreenOn || keyguardManager.inKeyguardRestrictedInputMode()) {
                            isScreenLocked = true
                        }
                    }
                    // A reload happens only while the screen is usable, for a view that is not
                    // interstitial and whose MRAID state is not resized.
                    if (!isScreenLocked && !(callback.d as AdView).isInterstitial()
                        && "resized" != (callback.d as AdView).getMRAIDController().getState()
                    ) {
                        val currentAdView = callback.d as AdView
                        val wrapper = callback.b as AdCallInfo
                        val placement = wrapper.placement as PlacementKey
                        val adCallback = callback.c as AdCallback
                        // The bidding value goes through Checks.checkValue before the stored
                        // placement is loaded again with the stored callback.
                        Checks.checkValue(wrapper.bidding)
                        currentAdView.loadPlacement(placement, adCallback, true)
                    }
                }
            }
            26 -> {
                val callback = b as ViewActionRunnable
                // Both containers are destroyed, the primary first.
                callback.target.primaryContainer.destroy()
                callback.target.secondaryContainer.destroy()
            }
            27 -> {
                val callback = b as ActionDeniedMarker
                val controller = (callback.target as AdView).getMRAIDController()
                val orientation = OrientationUtils.getOrientation((callback.target as AdView).context)
                // Orientation work runs only when the device orientation differs from the
                // controller's stored one. The new value is stored before updateLayout, so the
                // layout and the later event both see it.
                if (orientation != controller.orientation) {
                    LogProvider.getInstance().logTagged("d", "onOrientationChange(\"$orientation\")")
                    controller.orientation = orientation
                    controller.updateLayout()
                    val isResized = "resized" == controller.currentState
                    val adView = controller.adView
                    // In the resized state, an ActionRunnable with selector 1 is posted to the ad
                    // view rather than run inline.
                    if (isResized) {
                        adView.post(ActionRunnable(controller, 1))
                    }
                    // The orientation event reaches the ad's JavaScript only outside the loading
                    // state, and the script first checks that mraid is defined.
                    if ("loading" != controller.currentState) {
                        adView.evaluate("if (typeof mraid != 'undefined') mraid.fireOrientationChangeEvent(\"${controller.orientation}\")")
                    }
                }
                // Whether or not the orientation changed, an active resize handler with a video
                // view has its bounds recomputed and copied into the container's layout params and
                // the player's video size.
                val handler = (callback.target as AdView).resizeState.resizeHandler
                if (handler != null && handler.videoView != null) {
                    handler.updateBounds()
                    val layoutParams = handler.container.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.width = handler.width
                    layoutParams.height = handler.height
                    // The margins place the container at the handler's left and top, while right
                    // and bottom stay 0.
                    layoutParams.setMargins(handler.left, handler.top, 0, 0)
                    val videoPlayerView = handler.videoView!!
                    val videoWidth = handler.width
                    videoPlayerView.videoHeight = handler.height
                    videoPlayerView.videoWidth = videoWidth
                    videoPlayerView.post(ur(videoPlayerView, 0, 0, 2))
                }
            }
            28 -> {
                val callback = b as SizeChangedAction
                // Passes the ad view's current width and height to its MRAID controller.
                callback.adView.getMRAIDController().updateSize(callback.adView.width, callback.adView.height)
            }
            else -> {
                // Default branch: it pauses the first child of the primary container by calling
                // WebView.onPause through reflection, then marks the container ready and loads
                // about:blank into its web view.
                val callback = b as ViewActionRunnable
                try {
                    // Because the call goes through reflection, a child that is not a WebView or a
                    // missing method only throws, and the exception is caught below.
                    val method = Class.forName("android.webkit.WebView").getMethod("onPause")
                    val view = callback.target.primaryContainer.getChildAt(0)
                    method.invoke(view)
                } catch (exception: Exception) {
                    // Pausing the web view is best effort; failures are ignored.
                }
                val container = callback.target.primaryContainer
                // ready is set and the blank page loaded even when the pause failed.
                container.ready = true
                container.webView.loadUrl("about:blank")
            }
        }
    }
}
