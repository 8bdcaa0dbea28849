// Stand-in for Teads SDK internal, video layer view (SDK not served): members called by android/support/v4/media/h_2.java
package ads.player;

import adplayer.VideoPlayerController;
import android.content.Context;
import android.widget.FrameLayout;

public class VideoLayer extends FrameLayout {
    public VideoPlayerController controller;
    public boolean muted;

    public VideoLayer(Context context) {
        super(context);
    }
}
