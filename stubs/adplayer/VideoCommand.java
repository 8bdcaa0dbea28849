// Stand-in for Teads SDK internal, video command runnable (SDK not served): members called by android/support/v4/media/h_2.java
package adplayer;

import android.net.Uri;

public class VideoCommand implements Runnable {
    public final int kind;
    public final VideoPlayerController controller;
    public final Uri uri;

    public VideoCommand(int kind, VideoPlayerController controller, Uri uri) {
        this.kind = kind;
        this.controller = controller;
        this.uri = uri;
    }

    @Override
    public void run() {
    }
}
