/*
 * Handles the lifecycle of the SurfaceView or PanZoomSurface that VideoAction builds when sound is
 * not allowed. Creating a plain surface calls VideoLayer.notifyPlayerReady. Destroying the surface
 * while the player is playing pauses it and sets isClosing, which VideoAction's attachSurface
 * later reads to restart playback on the next surface.
 */
package ads.player;

import android.view.SurfaceHolder;

import logging.LogProvider;
import panzoom.PanZoomView;

public final class SurfaceCallback implements SurfaceHolder.Callback {

    public final VideoAction task;

    public SurfaceCallback(VideoAction myTask) {
        this.task = myTask;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogProvider.getLogger().logTagged("l1", "onSurfaceChanged");
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        LogProvider.getLogger().logTagged("l1", "onSurfaceCreated");
        // For pan-zoom surfaces, readiness is not signalled from this callback.
        if (!(task.view.surfaceView instanceof PanZoomView)) {
            VideoLayer.notifyPlayerReady(task.view);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Held on playerLock, the lock VideoAction takes for player work, so this pause cannot
        // interleave with an attach or release.
        synchronized (task.view.playerLock) {
            if (task.view.exoPlayerHolder != null) {
                if (task.view.exoPlayerHolder.isPlaying) {
                    task.view.isClosing = true;
                    VideoLayer.applyMonitorProgress(task.view.exoPlayerHolder.container, false);
                    task.view.exoPlayerHolder.container.adView.post(false, new DeferredTask(task.view.exoPlayerHolder, 13));
                    task.view.exoPlayerHolder.player.setPlayWhenReady(false);
                    task.view.exoPlayerHolder.isPlaying = false;

                }
            }
        }
        LogProvider.getLogger().logTagged("l1", "onSurfaceDestroyed");
    }
}
