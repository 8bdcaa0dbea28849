/*
 * A Runnable that carries one numbered command for a VideoLayer and runs it when executed, so
 * listeners and the layer can queue work through adView.post. Commands cover playback (play,
 * pause, rewind, resume, restart, release), layout and background updates, and building a
 * TextureView or SurfaceView and attaching its surface to the player. Player work is done under
 * the layer's playerLock, the same lock SurfaceCallback uses. release ends by notifying one thread
 * waiting on that lock.
 */
package ads.player;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.quarilor.android.R;
import ads.EventType;
import panzoom.PanZoomView;
import playback.PlaybackEngine;
import splitinstall.ConnectivityHelper;
import splitinstall.ScriptEvaluator;

public final class VideoAction implements Runnable {

    /**
     * Selects a case in run(). Ids 0 to 13 have their own branches, and any other value falls
     * through to release().
     */
    public final int action;

    public final VideoLayer view;

    public VideoAction(VideoLayer videoLayout, int actionId) {
        this.action = actionId;
        this.view = videoLayout;
    }

    @Override
    public final void run() {
        switch (action) {
            // Reports a resume (state 2 and a RESUME event) only for a started player in a
            // non-interstitial layer.
            case 0:
                synchronized (view.playerLock) {
                    if (view.exoPlayerHolder != null && view.exoPlayerHolder.isStarted &&
                            !view.isInterstitial) {
                        view.adView.setState(2);
                        if (view.trackingListener != null) view.trackingListener.track(EventType.RESUME);
                    }
                }
                return;
            case 1:
                play();
                return;
            case 2:
                pause();
                return;
            case 3:
                rewind();
                return;
            case 4:
                view.applyVideoLayoutRule();
                view.postLayoutUpdate();
                return;
            case 5:
                // A GONE background is left alone. Otherwise connection type 0 makes it invisible
                // and any other type shows it.
                if (view.backgroundLayout.getVisibility() != View.GONE) {
                    if (ConnectivityHelper.getConnectionType(view.getContext()) == 0)
                        view.backgroundLayout.setVisibility(View.INVISIBLE);
                    else
                        view.backgroundLayout.setVisibility(View.VISIBLE);
                }
                return;
            case 6:
                hideLoadingControls();
                return;
            case 7:
                view.setBackgroundColor(view.adElement.backgroundColor);
                return;
            case 8:
                createSurface();
                return;
            case 9:
                attachSurfaceTexture();
                return;
            case 10:
                attachSurface();
                return;
            case 11:
                // Restart leaves pausedState true; state 1 is set only for non-VPAID ads.
                view.restartPlayback();
                if (!view.isVpaid) {
                    view.adView.setState(1);
                }
                view.pausedState = true;
                return;
            case 12:
                // Resume clears pausedState before resuming; state 2 is set only for non-VPAID
                // ads.
                view.pausedState = false;
                view.onPlaybackResumed();
                if (!view.isVpaid) view.adView.setState(2);
                return;
            case 13:
                pauseOrPlayOnDemand();
                return;
            default:
                release();
        }
    }

    /**
     * Shows the layer and clears pausedByVisibility before taking the lock. Non-VPAID ads drive
     * the player and mark it playing and started. VPAID ads run play() in the web view's script
     * instead, and only if a web view exists.
     */
    private void play() {
        view.setVisibility(View.VISIBLE);
        view.pausedByVisibility = false;
        synchronized (view.playerLock) {
            view.requestAudioFocusIfNeeded();
            if (!view.isVpaid) {
                view.videoControls.setPlaying(true);

                if (view.exoPlayerHolder != null) {
                    view.exoPlayerHolder.player.setPlayWhenReady(true);
                    VideoLayer.applyMonitorProgress(view.exoPlayerHolder.container, true);
                    view.exoPlayerHolder.isPlaying = true;
                    view.exoPlayerHolder.isStarted = true;
                }
            } else {
                if (view.webView != null)
                    ScriptEvaluator.evaluate(view.webView, "instance.play();", null);
            }

            // The big play image is hidden on both paths, even when there is no player or web
            // view.
            view.bigPlayImage.setVisibility(View.GONE);
            view.updateReplayIconVisibility();
        }
    }

    /**
     * Mirrors play(). The non-VPAID path stops progress monitoring and posts DeferredTask 13
     * before stopping the player, the same steps SurfaceCallback takes when the surface is lost.
     * pausedState is cleared only when a player or web view exists.
     */
    private void pause() {
        synchronized (view.playerLock) {
            view.requestAudioFocusIfNeeded();
            if (!view.isVpaid) {
                view.videoControls.setPlaying(false);
                if (view.exoPlayerHolder != null) {
                    VideoLayer.applyMonitorProgress(view.exoPlayerHolder.container, false);
                    view.exoPlayerHolder.container.adView.post(false, new DeferredTask(view.exoPlayerHolder, 13));
                    view.exoPlayerHolder.player.setPlayWhenReady(false);
                    view.exoPlayerHolder.isPlaying = false;
                    view.pausedState = false;
                }
            } else {
                if (view.webView != null) {
                    ScriptEvaluator.evaluate(view.webView, "instance.pause();", null);
                    view.pausedState = false;
                }
            }
            view.updateReplayIconVisibility();
        }
    }

    /**
     * Only the seek, the position reset to 0 and the resume run under playerLock. Expanding the ad
     * when adView is not ready, the control changes, state 3 and the REWIND event come after the
     * lock is released.
     */
    private void rewind() {
        synchronized (view.playerLock) {
            if (view.exoPlayerHolder != null) {
                view.exoPlayerHolder.player.seekTo(view.exoPlayerHolder.player.getCurrentPosition(), 0);
            }
            view.videoControls.setCurrentPosition(0);
            view.onPlaybackResumed();
        }

        if (!view.adView.isReady()) view.expandAd();
        view.videoControls.setActionLayerVisible(false);
        // Close stays enabled except for a VPAID ad that is not interstitial.
        view.videoControls.setCloseEnabled(!view.isVpaid || view.isInterstitial);
        view.adView.setState(3);
        if (view.trackingListener != null) view.trackingListener.track(EventType.REWIND);
    }

    private void hideLoadingControls() {
        view.videoControls.setVisibility(View.GONE);
        view.videoControls.setReplayEnabled(false);
        view.controlsContainer.setVisibility(view.isVpaid ? View.VISIBLE : View.GONE);
    }

    /**
     * isSoundAllowed selects a TextureView fed by TextureListener. Otherwise a SurfaceView or
     * PanZoomSurface is used with a SurfaceCallback. Each view is built only while its field is
     * null, so repeated calls do nothing. The surface view goes in at index 0 of overlayLayout,
     * below the views already there.
     */
    private void createSurface() {
        if (view.isSoundAllowed) {
            if (view.textureView == null) {
                view.textureView = new TextureView(view.getContext());
                view.textureView.setId(R.id.sas_native_video_view);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                view.textureView.setLayoutParams(params);
                ((TextureView) view.textureView).setSurfaceTextureListener(new TextureListener(this));
                view.adView.post(false, new DeferredTask(this, 8));
            }
        } else {
            if (view.surfaceView == null) {
                if (view.adElement.usesPanZoom) {
                    view.surfaceView = new PanZoomSurface(this, view.getContext());

                    // Panning is disabled unless the layer is interstitial. The mute button serves
                    // as the pan-zoom reset button and is made visible.
                    if (!view.isInterstitial) {
                        ((PanZoomView) view.surfaceView).setPanEnabled(false);
                    }
                    ((PanZoomView) view.surfaceView).setResetButton(view.muteButton);
                    view.muteButton.setVisibility(View.VISIBLE);
                } else {
                    view.surfaceView = new SurfaceView(view.getContext());
                }
                if (AdView.useMediaOverlay)
                    view.surfaceView.setZOrderMediaOverlay(true);

                view.surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                view.surfaceView.setLayoutParams(params);
                view.surfaceView.getHolder().addCallback(new SurfaceCallback(this));
                view.overlayLayout.addView(view.surfaceView, 0);
            }
        }
    }

    /**
     * An expandable element resumes if viewable. Otherwise it is marked paused, with
     * expandRequested and pausedByVisibility set. A non-expandable element only shows the big play
     * image (non-VPAID only) and sets pausedByVisibility.
     */
    private void pauseOrPlayOnDemand() {
        if (view.adElement.isExpandable()) {
            if (view.isViewable) {
                view.pausedState = false;
                view.onPlaybackResumed();
            } else {
                view.pausedState = true;
                view.expandRequested = true;
                view.pausedByVisibility = true;
            }
        } else {
            view.bigPlayImage.setVisibility(!view.isVpaid ? View.VISIBLE : View.GONE);
            view.pausedByVisibility = true;
        }
    }

    /**
     * Does nothing until both the player holder and the saved texture exist. It then replaces the
     * player's output with a new Surface wrapping that texture. An IllegalStateException from the
     * player is printed and not rethrown.
     */
    private void attachSurfaceTexture() {
        synchronized (view.playerLock) {
            if (view.exoPlayerHolder != null && view.surfaceTexture != null) {
                try {
                    PlaybackEngine player = view.exoPlayerHolder.player;
                    Surface surface = new Surface(view.surfaceTexture);
                    player.clearVideoSurface();
                    player.stopRendering();
                    player.setVideoSurface(surface);
                    player.setVideoSize(-1, -1);

                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void attachSurface() {
        synchronized (view.playerLock) {
            if (view.exoPlayerHolder != null) {
                try {
                    PlaybackEngine player = view.exoPlayerHolder.player;

                    // A pan-zoom view exposes its renderer's Surface, which may be null; in that
                    // case the video size passed is 0 rather than -1. A plain SurfaceView hands
                    // its holder over directly.
                    if (view.adElement.usesPanZoom) {
                        Surface surface = ((PanZoomView) view.surfaceView).renderer.surface;

                        player.clearVideoSurface();
                        player.stopRendering();
                        player.setVideoSurface(surface);

                        int size = surface == null ? 0 : -1;
                        player.setVideoSize(size, size);
                    } else {
                        player.setVideoSurfaceHolder(view.surfaceView.getHolder());
                    }

                    // isClosing is set by SurfaceCallback when the surface was lost during
                    // playback, so playback restarts on the new surface. Otherwise a pending
                    // isSurfaceReady triggers a single resume and is cleared.
                    if (view.isClosing) {
                        view.isClosing = false;

                        view.exoPlayerHolder.player.setPlayWhenReady(true);
                        VideoLayer.applyMonitorProgress(view.exoPlayerHolder.container, true);
                        view.exoPlayerHolder.isPlaying = true;
                        view.exoPlayerHolder.isStarted = true;
                    } else if (view.isSurfaceReady) {
                        view.isSurfaceReady = false;
                        view.onPlaybackResumed();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stops monitoring, pauses, removes listeners and releases the player, then nulls the holder
     * so later commands skip player work. notify() runs even when there was no player, waking one
     * thread waiting on playerLock.
     */
    private void release() {
        synchronized (view.playerLock) {
            if (view.exoPlayerHolder != null) {
                VideoLayer.applyMonitorProgress(view.exoPlayerHolder.container, false);
                view.exoPlayerHolder.container.adView.post(false, new DeferredTask(view.exoPlayerHolder, 13));
                view.exoPlayerHolder.player.setPlayWhenReady(false);
                view.exoPlayerHolder.player.clearListeners();
                view.exoPlayerHolder.isPlaying = false;
                view.exoPlayerHolder.isStarted = false;

                view.exoPlayerHolder.player.release();
                view.exoPlayerHolder = null;
            }
            view.playerLock.notify();
        }
    }
}
