/*
 * Turns a playback failure into a sas_mediaError event with one message, then sends
 * sas_mediaEnded, hides the spinner and closes the video. VideoTask also calls onError directly,
 * with a null player, when setup throws.
 */
package ad.resize;

import android.media.MediaPlayer;

import java.util.ArrayList;

import ads.player.AdView;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final Listener controller;

    public VideoErrorListener(Listener listener) {
        this.controller = listener;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        Listener listener = this.controller;
        AdView adView = listener.adView;
        ArrayList arrayList = new ArrayList<>();
        arrayList.add("Cannot play movie!");
        adView.dispatchEvent("sas_mediaError", arrayList);
        listener.adView.dispatchEvent("sas_mediaEnded", null);
        if (listener.progressBar != null) {
            listener.progressBar.setVisibility(8);
        }
        listener.finishVideo();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
