/*
 * Pager transformer that fades and slightly shrinks pages as they move away from the center, and
 * hides any page more than 0.49 page widths off-center.
 */
package app.onboarding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

public final class ZoomPageTransformer implements ViewPager2.PageTransformer {
    public final float threshold = -(0.49F);

    @Override
    public void transformPage(View page, float position) {
        Intrinsics.checkNotNullParameter(page, "page");
        if (position < threshold) {
            page.setAlpha(0.0F);
        } else if (position > 0.49F) {
            page.setAlpha(0.0F);
        } else {
            // fraction is 1 at the center and 0 at ±0.49. For example, position 0.245 gives
            // fraction 0.5, scale 0.985 and alpha 0.5, and a translation of -98 px on a 1000 px
            // page.
            final float distance = 0.49F - Math.abs(position);
            final float range = 0.49F;
            float fraction = distance / range;
            final float translation = (position * -0.4F) * (float)page.getMeasuredWidth();
            final float scale = fraction * 0.029999971F + 0.97F;
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(fraction * 1.0F + 0.0F);
            page.setTranslationX(translation);
        }

    }
}
