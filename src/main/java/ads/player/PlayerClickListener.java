/*
 * Maps a tap to one video layer command fixed when the listener is built: 0 expands, 1 closes, 2
 * mutes, and any other value unmutes.
 */
package ads.player;

import android.view.View;

public final class PlayerClickListener implements View.OnClickListener {
    public final int action;
    public final VideoLayer layer;

    public PlayerClickListener(VideoLayer videoLayer, int action) {
        this.action = action;
        this.layer = videoLayer;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                layer.expandAd();
                return;
            case 1:
                layer.closeAd();
                return;
            case 2:
                layer.setMuted(true);
                return;
            default:
                layer.setMuted(false);
                return;
        }
    }
}
