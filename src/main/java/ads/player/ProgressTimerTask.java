/*
 * Each run posts dispatch task 12 to the layer's ad view; both sample fields start at -1.
 */
package ads.player;

import java.util.TimerTask;

public final class ProgressTimerTask extends TimerTask {
    public final VideoLayer layer;

    public long lastPosition = -1L;

    public long lastCheckTime = -1L;

    public ProgressTimerTask(VideoLayer videoLayer) {
        super();
        this.layer = videoLayer;
    }

    @Override
    public final void run() {
        this.layer.adView.execute(false, new DispatchTask(this, 12));
    }
}
