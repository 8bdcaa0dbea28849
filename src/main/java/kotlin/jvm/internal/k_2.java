package kotlin.jvm.internal;

import android.content.res.Resources;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

/**
 * The app's own dimension and colour helpers (the shrunk build moved them into this package).
 * Sizes use the system display metrics, so no context is needed.
 */
public final class k_2 {
    private k_2() {
    }

    /** Converts dp to whole pixels, rounded to the nearest pixel. */
    public static int S(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Width of the screen in pixels. */
    public static int w0() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** The ripple colour for a fill: the fill darkened by a fifth. */
    public static int v0(int fillColor) {
        return ColorUtils.blendARGB(fillColor, Color.BLACK, 0.2f);
    }
}
