/*
 * Hides the loading spinner that VideoTask lays over the video once the player reports the media
 * is prepared.
 */
package ad.resize;

import android.media.MediaPlayer;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final Listener controller;

    public VideoPreparedListener(Listener listener) {
        this.controller = listener;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.controller.progressBar.setVisibility(8);
    }
}
