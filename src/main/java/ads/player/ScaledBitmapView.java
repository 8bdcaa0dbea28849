/*
 * Shows a bitmap stretched with FIT_XY, so the measured size alone decides how the image looks.
 * Width comes from the spec, and height follows the bitmap's height-to-width ratio. When the ad's
 * CreativeSpec has scale mode 0, the fit mode can instead pin the height to the space the AdView
 * allows.
 */
package ads.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import ad.mediation2.CreativeSpec;

public final class ScaledBitmapView extends AppCompatImageView {

    public final AdView videoView;

    public final double aspectRatio;

    public final int fitMode;

    public ScaledBitmapView(AdView adView, Context context, Bitmap bitmap) {
        super(context);
        this.videoView = adView;
        CreativeSpec creative = (CreativeSpec) adView.creative;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Stored as height over width, so a 400x800 bitmap gives 2.0 and onMeasure multiplies
        // width by it.
        this.aspectRatio = (double) height / width;
        // With no CreativeSpec, fit mode defaults to 0.
        this.fitMode = creative != null ? creative.fitMode : 0;

        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(metrics);

        setScaleType(ScaleType.FIT_XY);
        setImageBitmap(bitmap);
    }

    @Override
    public final void onMeasure(int widthSpecified, int heightSpecified) {
         CreativeSpec creative = (CreativeSpec) videoView.creative;
         int[] maxSize = videoView.getExpandParentViewMaxSize();
         // The height cap is the expand parent's maximum height when AdView supplies one,
         // otherwise the spec's height. Either way the top and bottom insets are then subtracted.
         int heightMaxSize = maxSize != null ? maxSize[1] : MeasureSpec.getSize(heightSpecified);
         heightMaxSize -= videoView.topInset + videoView.bottomInset;

        int width = MeasureSpec.getSize(widthSpecified);
        int height = (int) Math.round(width * aspectRatio);

        // Without a CreativeSpec, or with a scale mode other than 0, the spec width and
        // ratio-derived height are used as they are.
        if (creative != null && creative.scaleMode == 0) {
            if (fitMode != 2) {
                // Mode 0 rescales when the natural height fits under the cap, and mode 1 when it
                // overflows. For example, width 400 at ratio 2.0 gives height 800; with a cap of
                // 600 under mode 1 the size becomes round(600 / 2.0) = 300 wide by 600 high.
                if (height <= heightMaxSize && fitMode == 0 || height > heightMaxSize && fitMode == 1) {
                    int targetHeight = heightMaxSize;
                    width = (int) Math.round(targetHeight / aspectRatio);
                    height = targetHeight;
                }
            } else {
                // Mode 2 keeps the spec width but forces the cap height, so the FIT_XY image may
                // be stretched out of proportion.
                height = heightMaxSize;
            }
        }

        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
