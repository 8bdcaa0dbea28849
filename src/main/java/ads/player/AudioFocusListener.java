/*
 * Pauses the video layer when the audio focus change code is -1; every other focus change is
 * ignored.
 */
package ads.player;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final VideoLayer layer;

    public AudioFocusListener(VideoLayer videoLayer) {
        this.layer = videoLayer;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        if (focusChange == -1) {
            this.layer.pause();
        }
    }
}
