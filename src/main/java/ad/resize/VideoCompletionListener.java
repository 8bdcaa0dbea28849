/*
 * Decides what follows the end of playback: it always reports sas_mediaEnded to the ad view first,
 * then closes the video, restarts it, or shows a final image.
 */
package ad.resize;

import android.media.MediaPlayer;

import wd.CloseButtonImages;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Listener controller;

    public VideoCompletionListener(Listener listener) {
        this.controller = listener;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Listener listener = this.controller;
        listener.adView.dispatchEvent("sas_mediaEnded", null);
        // The exit action wins over looping, and with no end image the video closes.
        if (listener.settings.endAction.equals("exit")) {
            listener.finishVideo();
        } else if (listener.settings.loop) {
            listener.playVideo(false);
        } else if (listener.endImage != null) {
            listener.endImage.setImageBitmap(CloseButtonImages.endBitmap);
        } else {
            listener.finishVideo();
        }
    }
}
