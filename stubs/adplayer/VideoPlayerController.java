// Stand-in for Teads SDK internal, video player controller (SDK not served): members called by android/support/v4/media/h_2.java
package adplayer;

import ads.player.VideoLayer;
import mediaplayer.PlayerComposer;

public class VideoPlayerController {
    public final VideoLayer layer;
    public final PlayerComposer owner;

    public VideoPlayerController(VideoLayer layer, PlayerComposer owner) {
        this.layer = layer;
        this.owner = owner;
    }
}
