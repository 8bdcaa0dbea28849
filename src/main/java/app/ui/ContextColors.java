package app.ui;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Static helpers for colours and dimensions read from resources, plus the argument and state
 * checks used by the Hilt base classes.
 */
public final class ContextColors {

    private ContextColors() {
    }

    /** The colour value of a colour resource. */
    public static int getColor(int colorRes, Context context) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** The colour value of a colour resource. */
    public static int resolveColor(int colorRes, Context context) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** A dimension resource in whole pixels. */
    public static int dimenPx(int dimenRes, Context context) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /** A dimension resource in whole pixels. */
    public static int getDimen(int dimenRes, Context context) {
        return dimenPx(dimenRes, context);
    }

    /** A dimension resource in whole pixels. */
    public static int dimensionPixelSize(int dimenRes, Context context) {
        return dimenPx(dimenRes, context);
    }

    /** A dimension resource in whole pixels. */
    public static int getDimensionPixelSize(int dimenRes, Context context) {
        return dimenPx(dimenRes, context);
    }

    /** A dimension resource in whole pixels. */
    public static int dimensionOf(int dimenRes, Context context) {
        return dimenPx(dimenRes, context);
    }

    /** A dimension resource in (fractional) pixels. */
    public static float dimenPixels(int dimenRes, Context context) {
        return context.getResources().getDimension(dimenRes);
    }

    public static int roundToPixels(float value) {
        return Math.round(value);
    }

    /** Sum of the dimension resources in pixels; an id of -1 stands for an absent part and adds 0. */
    public static int sumDimens(Context context, int... dimenRes) {
        int sum = 0;
        for (int res : dimenRes) {
            if (res != -1) {
                sum += dimenPx(res, context);
            }
        }
        return sum;
    }

    public static int dimenSum(Context context, int... dimenRes) {
        return sumDimens(context, dimenRes);
    }

    public static int getDimensionsSum(Context context, int... dimenRes) {
        return sumDimens(context, dimenRes);
    }

    public static int computeHeight(Context context, int... dimenRes) {
        return sumDimens(context, dimenRes);
    }

    /** The sum of the dimension resources when the condition holds, else the given value. */
    public static int dimenIf(Context context, boolean condition, int otherwise, int... dimenRes) {
        return condition ? sumDimens(context, dimenRes) : otherwise;
    }

    /**
     * Height for a width from a ratio string resource written "width:height" (e.g. "16:9").
     */
    public static int ratioHeight(Context context, int ratioRes, int width) {
        String[] parts = context.getString(ratioRes).split(":");
        float ratioWidth = Float.parseFloat(parts[0].trim());
        float ratioHeight = Float.parseFloat(parts[1].trim());
        return Math.round(width * ratioHeight / ratioWidth);
    }

    /** The largest of the items' measured heights, 0 for no items. */
    public static <T> int measureAll(List<? extends T> items, Function1<? super T, Integer> measure) {
        int max = 0;
        for (T item : items) {
            max = Math.max(max, measure.invoke(item));
        }
        return max;
    }

    /** Sum of the mapped values of the items. */
    public static <T> int sumBy(List<? extends T> items, Function1<? super T, Integer> selector) {
        int sum = 0;
        Iterator<? extends T> it = items.iterator();
        while (it.hasNext()) {
            sum += selector.invoke(it.next());
        }
        return sum;
    }

    /** True on screens at least 600dp wide in their smallest dimension. */
    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** True when the system navigation is the gesture mode (config_navBarInteractionMode 2). */
    public static boolean isGestureNavigation(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_navBarInteractionMode", "integer", "android");
        return id > 0 && resources.getInteger(id) == 2;
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static String checkNotEmpty(String string) {
        if (string == null || string.length() == 0) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
