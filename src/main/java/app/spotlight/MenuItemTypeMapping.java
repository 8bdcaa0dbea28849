/*
 * Each constant's slot is set in its own try block. A constant missing at run time then leaves its
 * slot at 0 instead of failing class setup, and constants not listed also read as 0.
 */
package app.spotlight;

import com.quarilor.android.domain.models.MenuItem;

/* Maps each MenuItem.Type ordinal to the branch index used when switching on it. */
public abstract class MenuItemTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized to the enum's count at run time, so any ordinal it has falls within
        // bounds.
        int[] mapping = new int[MenuItem.Type.values().length];
        try {
            mapping[MenuItem.Type.HIERARCHY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[MenuItem.Type.URL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[MenuItem.Type.ELEMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[MenuItem.Type.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
