/*
 * Tints a surface colour by elevation. The constructor reads values keyed by R.attr ids, plus the
 * display density. compositeOverlay then blends the overlay colour only into backgrounds whose
 * opaque form equals colorSurface.
 */
package elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import b7.c_2;

import io.didomi.sdk.R;

import q6.a_2;

public final class ElevationOverlayProvider {

    public final boolean elevationOverlayEnabled;

    public final int elevationOverlayColor;

    public final int elevationOverlayAccentColor;

    public final int colorSurface;

    public final float displayDensity;
    /**
     * Rounds to 5 out of 255, the alpha used for the accent layer.
     */
    public static final int accentAlpha = (int) Math.round(5.1000000000000005d);

    public ElevationOverlayProvider(Context context) {
        this.elevationOverlayEnabled = c_2.b(context, R.attr.elevationOverlayEnabled, false);
        this.elevationOverlayColor = a_2.c(context, R.attr.elevationOverlayColor, 0);
        this.elevationOverlayAccentColor = a_2.c(context, R.attr.elevationOverlayAccentColor, 0);
        this.colorSurface = a_2.c(context, R.attr.colorSurface, 0);
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }

    public final int compositeOverlay(float elevation, int backgroundColor) {
        if (!this.elevationOverlayEnabled || ColorUtils.setAlphaComponent(backgroundColor, 255) != this.colorSurface) {
            return backgroundColor;
        }
        // The fraction is (4.5 * ln(1 + elevation/density) + 2) / 100, capped at 1, and it is zero
        // when density or elevation is not positive. For example, elevation 8 at density 2 gives
        // (4.5*1.609 + 2)/100, about 0.092.
        float surfaceAlphaFraction = (this.displayDensity <= 0.0f || elevation <= 0.0f) ? 0.0f : Math.min(((((float) Math.log1p(elevation / this.displayDensity)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
        int alpha = Color.alpha(backgroundColor);
        int colorWithOverlay = a_2.e(surfaceAlphaFraction, ColorUtils.setAlphaComponent(backgroundColor, 255), this.elevationOverlayColor);
        if (surfaceAlphaFraction > 0.0f) {
            int i = this.elevationOverlayAccentColor;
            if (i != 0) {
                colorWithOverlay = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(i, accentAlpha), colorWithOverlay);
            }
        }
        // The input's own alpha is restored, because the blending ran on its opaque form.
        return ColorUtils.setAlphaComponent(colorWithOverlay, alpha);
    }
}
