/*
 * Wraps a PlayerController in an ad component and passes the bridge's play, pause, mute, unmute,
 * rewind and release calls straight to it. Up to three overlay views are built in init from
 * settings values and registered in sBehaviours. attachView later adds them to the MediaView after
 * the base setup, and bindView attaches the controller to that same view.
 */
package app.endscreen

import actions.ComponentAction
import android.content.Context
import behaviours.DelayedVisibility
import input.AdInput
import logging.LoggerSet
import playercontrols.MediaSpec
import playercontrols.PlayerCallbacks
import playercontrols.PlayerController
import playercontrols.ProgressBarView
import playercontrols.SoundButton
import threading.MainThread
import tv.teads.sdk.core.f_2
import tv.teads.sdk.engine.bridges.PlayerBridge
import tv.teads.sdk.renderer.MediaView

internal class DynamicPlayerComponent(adInput: AdInput, adCoreInput: f_2, context: Context, loggers: LoggerSet) : BaseAdComponent(adInput, adCoreInput, context, loggers), PlayerCallbacks, PlayerBridge.PlayerControl {

    private val frameView: ProgressBarView?
    private val soundButton: SoundButton?
    private val playerController: PlayerController
    private val endscreenView: EndscreenView?

    override fun mute() {
        playerController.mute()
    }

    override fun unmute() {
        playerController.unmute()
    }

    override fun pause() {
        playerController.pause()
    }

    override fun play() {
        playerController.play()
    }

    override fun reset() {
        playerController.rewind()
    }

    override fun release() {
        playerController.release()
    }

    override fun attachView(adView: MediaView) {
        super.attachView(adView)
        // Overlays are added after the base views in a fixed order, so the endscreen, added last,
        // draws above the sound button and progress view.
        frameView?.let { adView.addView(it) }
        soundButton?.let { adView.addView(it) }
        endscreenView?.let { adView.addView(it) }
    }

    /**
     * The controller is attached first. The view then goes to registerAdView, which is skipped
     * when the core's f_3 is null.
     */
    override fun bindView(adView: MediaView) {
        playerController.attach(context, adView)
        val core = adCore as tv.teads.sdk.core.e_2
        core.f_3?.registerAdView(adView, null)
    }

    init {
        val universalSetting = adInput.settings
        frameView = if (universalSetting.b) {
            ProgressBarView(context)
        } else {
            null
        }
        soundButton = if (universalSetting.a.a) {
            SoundButton(context, null, 0)
        } else {
            null
        }
        playerController = PlayerController(context, MediaSpec(0.0f, adInput.mediaUrl, adInput.mimeType), this)

        // This action is queued on the main thread instead of running inside the constructor.
        MainThread.post(ComponentAction(this, 21))

        val endscreenSettings = universalSetting.c
        endscreenView = if (endscreenSettings != null) {
            // The endscreen gets a frame provider over the controller, so it can pull the current
            // video frame on demand. For this, playerController must already exist.
            EndscreenView(
                context,
                FunctionDelegateWrapper(CurrentFrameFunction(playerController)),
                endscreenSettings,
                CoreInputHolder(adCoreInput)
            )
        } else {
            null
        }

        // The sound button is wrapped in DelayedVisibility with another value from the same
        // settings group, while the other overlays are added directly.
        soundButton?.let { sButton ->
            sBehaviours.add(DelayedVisibility(sButton, universalSetting.a.b))
        }
        frameView?.let { sBehaviours.add(it) }
        endscreenView?.let { sBehaviours.add(it) }

        // Sound button clicks go to ComponentClickListener with code 1, and no listener is set
        // when the button is absent.
        soundButton?.setOnClickListener(ComponentClickListener(this, 1))
    }
}
