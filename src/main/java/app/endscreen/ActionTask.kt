/*
 * Runs one of several UI or player operations chosen by an integer kind, casting the stored
 * receiver and payload to the types that kind expects. Kinds 0 to 6 are short actions: show the
 * endscreen with a bitmap background, evaluate JavaScript in the ad WebView, attach a parallax
 * background, trigger visibility tracking per lifecycle owner, forward a tracker view to a
 * listener, or read the application label. Any other kind runs a full player release that detaches
 * a listener, frees audio, locks, focus and surface, resets the playback snapshot and posts
 * analytics cleanup.
 */
package app.endscreen

import actions.ComponentAction
import app.adplayer.AdPlayerComponent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import appinfo.AppInfo
import bandwidth.BandwidthTracker
import checks.Preconditions
import events.ListenerEvent
import extensions.show
import java.util.Collections
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.functions.Function0
import mediaplayer.LibraryInfo
import mediaplayer.PlayerImpl
import playercontrols.PlayerEventHandler
import playerutil.DeviceInfo
import playerutil.IterationListener
import playerutil.ListenerEntry
import runnables.TargetRunnable
import threading.DeferredTask
import tv.teads.sdk.AdOpportunityTrackerView
import tv.teads.sdk.InReadAdBaseListener
import tv.teads.sdk.NativeAdListener
import tv.teads.sdk.utils.ViewUtils
import ad.ui.BackgroundImageLoader
import ad.ui.ParallaxImageView
import visibility.AssetVisibilityTracker

/**
 * Callers must pair each kind with matching receiver and payload types, because a mismatch fails
 * at the cast. invoke returns the label String for kind 6 and Unit for every other kind.
 */
internal class ActionTask(private val kind: Int, private val receiver: Any?, private val payload: Any?) : Function0<Any?> {

    override operator fun invoke(): Any? {
        when (kind) {
            0 -> { // show the endscreen, using the bitmap as its background
                @Suppress("UNCHECKED_CAST") val v = receiver as EndscreenView
                v.show()
                // A null bitmap leaves the endscreen shown with its background unchanged.
                val bg = payload as Bitmap?
                if (bg != null) {
                    v.binding.backgroundImage.background = BitmapDrawable(v.binding.backgroundImage.context.resources, bg)
                    // The view's height follows the bitmap's pixel height, so a frame 1080 pixels
                    // tall makes the view 1080 px tall. requestLayout then applies the new params.
                    v.binding.backgroundImage.layoutParams.height = bg.height
                    v.binding.backgroundImage.requestLayout()
                }
            }
            1 -> { // AdPlayerComponent → WebView JS eval
                @Suppress("UNCHECKED_CAST") val v = receiver as AdPlayerComponent
                // The payload must be the script source, and the null callback discards any result
                // of the evaluation.
                v.webView.evaluateJavascript(payload as String, null)
            }
            2 -> { // attach the parallax background to the player group
                // Any exception while building or attaching the background goes to the loader
                // owner's onStudioError. It is dropped if there is no owner.
                try {
                    @Suppress("UNCHECKED_CAST") val loader = receiver as BackgroundImageLoader
                    @Suppress("UNCHECKED_CAST") val container = payload as ViewGroup
                    // Each run replaces loader.frame with a new ParallaxImageView. The view is
                    // inserted at child index 0, so it sits behind the container's existing
                    // children.
                    loader.frame = ParallaxImageView(container.context, null, 0)
                    loader.frame!!.setImageBackground(loader.bitmap)
                    container.addView(loader.frame, 0)
                    container.requestLayout()
                    // With a scrollable ancestor, its screen position is written into
                    // loader.location and the Y value (index 1) becomes parentTop. With none,
                    // parentTop stays unchanged.
                    ViewUtils.getFirstScrollableParent(loader.frame)?.let {
                        it.getLocationOnScreen(loader.location)
                        loader.frame!!.parentTop = loader.location[1]
                    }
                } catch (exception: Exception) {
                    (receiver as BackgroundImageLoader).owner?.onStudioError(exception)
                }
            }
            3 -> { // schedule visibility tracking for the lifecycle owner
                @Suppress("UNCHECKED_CAST") val v = receiver as AssetVisibilityTracker
                @Suppress("UNCHECKED_CAST") val owner = payload as LifecycleOwner
                // Only one DeferredTask is created per lifecycle owner, and it wraps this
                // ActionTask. Repeated calls for the same owner trigger that task again rather
                // than adding new ones.
                if (!v.trackers.containsKey(owner)) {
                    v.trackers[owner] = DeferredTask(ComponentAction(this, 22))
                }
                v.trackers[owner]?.trigger()
            }
            4 -> { // forward the tracker view to the in-read listener
                @Suppress("UNCHECKED_CAST") val v = receiver as InReadAdBaseListener
                v.adOpportunityTrackerView(payload as AdOpportunityTrackerView)
            }
            5 -> { // forward the tracker view to the native listener
                @Suppress("UNCHECKED_CAST") val v = receiver as NativeAdListener
                v.adOpportunityTrackerView(payload as AdOpportunityTrackerView)
            }
            6 -> { // application label
                @Suppress("UNCHECKED_CAST") val v = receiver as AppInfo
                val context = payload as Context
                // The label comes from the payload context's own ApplicationInfo, resolved through
                // the receiver's package manager.
                return context.applicationInfo.loadLabel(v.packageManager).toString()
            }
            else -> { // detach the listener and release the player
                // Here the payload is the listener being detached, and the receiver is the player
                // being released.
                val listener = payload as PlayerEventHandler
                val player = receiver as PlayerImpl
                // The position is saved before detaching, so the listener keeps the last playback
                // position after release.
                listener.lastPosition = player.currentPosition
                player.listeners.remove(listener)

                val registry = player.engine.listeners
                @Suppress("UNCHECKED_CAST")
                val entries = registry.entries as CopyOnWriteArraySet<ListenerEntry>
                // CopyOnWriteArraySet iterates over a snapshot, so removing entries inside the
                // loop is allowed. Each matching entry is marked released, gets its
                // iteration-finished event with built flags if one is still owed, and is then
                // removed.
                for (entry in entries) {
                    if (entry.listener == listener) {
                        val iterationListener = registry.iterationListener as IterationListener
                        entry.released = true
                        if (entry.needsIterationFinishedEvent) {
                            val flags = entry.flagsBuilder.build()
                            iterationListener.onIterationFinished(entry.listener, flags)
                        }
                        entries.remove(entry)
                    }
                }

                player.checkThread()
                // Only below API 21 is the session audio track released and cleared here.
                if (DeviceInfo.sdkInt < 21) {
                    player.sessionAudioTrack?.let { audioTrack ->
                        audioTrack.release()
                        player.sessionAudioTrack = null
                    }
                }
                // The noisy-audio receiver, volume manager, wake lock and Wi-Fi lock are shut off.
                // Audio focus is then abandoned after the player control is cleared.
                player.noisyReceiver.disable()
                player.volumeManager.release()
                player.wakeLock.setStayAwake(false)
                player.wifiLock.setStayAwake(false)
                val focusManager = player.focusManager
                when (focusManager.kind) {
                    0 -> {
                        focusManager.playerControl = null
                        focusManager.abandonFocus()
                    }
                    else -> {
                        focusManager.playerControl = null
                        focusManager.abandonFocus()
                    }
                }

                val engine = player.engine
                // The log line names the engine by its identity hash in hex, plus device debug
                // info and the module list. That list is read under the LibraryInfo class lock.
                val builder = StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(engine))).append(" [ExoPlayerLib/2.16.0] [")
                    .append(DeviceInfo.debugInfo).append("] [")
                val modules = synchronized(LibraryInfo::class.java) {
                    LibraryInfo.registeredModules
                }
                Log.i("ExoPlayerImpl", builder.append(modules).append("]").toString())
                // If the internal player's release returns false, an event is queued and flushed
                // at once. This lets listeners receive it before engine.listeners.release() runs
                // below.
                if (!engine.internalPlayer.release()) {
                    val engineListeners = engine.listeners
                    engineListeners.queueEvent(10, ListenerEvent(25))
                    engineListeners.flushEvents()
                }
                engine.listeners.release()
                // Passing null removes every pending callback and message on the playback handler.
                engine.playbackHandler.handler.removeCallbacksAndMessages(null)
                val analyticsListener = engine.analyticsListener
                if (analyticsListener != null) {
                    (engine.bandwidthMeter as BandwidthTracker).eventDispatcher.removeListener(analyticsListener)
                }
                // The snapshot moves to playback state 1 and its loading period resets to the
                // current period. Its buffered position is then pinned to the current one with
                // zero total buffered duration, so positionUs 5000000 leaves bufferedPositionUs at
                // 5000000.
                val idleSnapshot = engine.snapshot.withPlaybackState(1)
                engine.snapshot = idleSnapshot
                val clearedSnapshot = idleSnapshot.withLoadingPeriod(idleSnapshot.periodId)
                engine.snapshot = clearedSnapshot
                clearedSnapshot.bufferedPositionUs = clearedSnapshot.positionUs
                engine.snapshot.totalBufferedDurationUs = 0L

                val analytics = player.analytics
                val callbackHandler = analytics.callbackHandler
                Preconditions.checkStateNotNull(callbackHandler)
                // Analytics release is posted to its own callback handler rather than run inline.
                val releaseTask = TargetRunnable(analytics, 13)
                callbackHandler.handler.post(releaseTask)

                // The surface is released and cleared only if one is set, and the cues become an
                // empty list.
                player.surface?.let { surface ->
                    surface.release()
                    player.surface = null
                }
                player.cues = Collections.emptyList()
            }
        }
        return Unit
    }
}
