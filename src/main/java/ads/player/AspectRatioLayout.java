/*
 * Sizes the layout so the video from the owning VideoLayer fits the space it is offered without
 * distortion. Until both video dimensions are positive, the parent's specs pass through unchanged.
 */
package ads.player;

import android.content.Context;
import android.widget.RelativeLayout;

public final class AspectRatioLayout extends RelativeLayout {

    public final VideoLayer owner;

    public AspectRatioLayout(VideoLayer owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        if (owner.videoWidth > 0 && owner.videoHeight > 0) {
            int width = MeasureSpec.getSize(widthSpec);
            int height = MeasureSpec.getSize(heightSpec);
            float videoRatio = (float) owner.videoWidth / (float) owner.videoHeight;
            // Fit the video inside the available area, keeping its aspect ratio
            if ((float) width / owner.videoWidth > (float) height / owner.videoHeight) {
                width = (int) ((float) height * videoRatio);
            } else {
                // Width is the tighter side here. A 1600x900 video in a 1000x1000 area gives 0.625
                // < 1.11, so width stays 1000 and height becomes (int)(1000 / 1.777) = 562.
                height = (int) ((float) width / videoRatio);
            }
            widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
