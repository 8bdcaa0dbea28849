/*
 * Turns sensor angle changes into an orientation code kept on the video layer. Only when the code
 * changes does it post dispatch task 11 to the ad view and log the new value.
 */
package ads.player;

import android.content.Context;
import android.view.OrientationEventListener;

import id.SdkLogger;
import sdklog.LogProvider;

public final class PlayerOrientationListener extends OrientationEventListener {
    public final VideoLayer layer;

    public PlayerOrientationListener(VideoLayer videoLayer, Context context) {
        super(context);
        this.layer = videoLayer;
    }

    @Override
    public final void onOrientationChanged(int angle) {
        // maps the sensor angle to a screen orientation value
        int orientation;
        // Angles above 45 up to 135 give 8, above 135 up to 225 give -1, and above 225 up to 315
        // give 0. All other angles give 1, including -1 and 0 to 45. For example, 90 gives 8 and
        // 330 gives 1.
        if (angle <= 315 && angle > 45) {
            if (angle <= 135) {
                orientation = 8;
            } else if (angle <= 225 || angle > 315) {
                orientation = -1;
            } else {
                orientation = 0;
            }
        } else {
            orientation = 1;
        }
        VideoLayer layer = this.layer;
        if (orientation != layer.playbackState) {
            layer.playbackState = orientation;
            layer.adView.execute(false, new DispatchTask(this, 11));
            SdkLogger logger = LogProvider.getLogger();
            int count = VideoLayer.instanceCount;
            logger.logTagged("l1", "new currentScreenOrientation:" + layer.playbackState);
        }
    }
}
