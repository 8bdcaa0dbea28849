// Stand-in for Teads SDK internal, player event listener of a video layer (ads.player.PlayerEventListener is Smart AdServer's) (SDK not served): members called by android/support/v4/media/h_2.java
package adplayer;

import ads.player.VideoLayer;
import mediaplayer.PlayerComposer;

public class PlayerEventListener {
    public final VideoLayer layer;
    public final PlayerComposer player;

    public PlayerEventListener(VideoLayer layer, PlayerComposer player) {
        this.layer = layer;
        this.player = player;
    }
}
