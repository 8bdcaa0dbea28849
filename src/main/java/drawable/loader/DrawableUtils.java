package drawable.loader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;

/**
 * The app's own drawable helpers, and the hex digit table.
 */
public final class DrawableUtils {
    /** Hex digits, indexed by nibble value. */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private DrawableUtils() {
    }

    /**
     * The drawable of the resource id, themed with the theme when one is given and inflated
     * through the target context otherwise.
     */
    public static Drawable getDrawable(Context ourContext, Context targetContext, int id, Resources.Theme theme) {
        Context context = targetContext;
        if (theme != null) {
            ContextThemeWrapper themed = new ContextThemeWrapper(ourContext, theme);
            context = themed;
        }
        return AppCompatResources.getDrawable(context, id);
    }
}
