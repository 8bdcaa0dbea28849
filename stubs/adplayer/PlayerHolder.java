// Stand-in for Teads SDK internal, analytics listener of a video layer (ads.player.PlayerHolder is Smart AdServer's) (SDK not served): members called by android/support/v4/media/h_2.java
package adplayer;

import ads.player.VideoLayer;

public class PlayerHolder {
    public final VideoLayer layer;

    public PlayerHolder(VideoLayer layer) {
        this.layer = layer;
    }
}
