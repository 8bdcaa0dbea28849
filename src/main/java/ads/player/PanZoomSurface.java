/*
 * A PanZoomView that keeps a reference to the VideoAction that created it and adds no behaviour.
 */
package ads.player;

import android.content.Context;

import panzoom.PanZoomView;

public final class PanZoomSurface extends PanZoomView {

    public final VideoAction task;

    public PanZoomSurface(VideoAction myTask, Context context) {
        super(context);
        this.task = myTask;
    }
}
