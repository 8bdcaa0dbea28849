/*
 * Lookup table from each MenuItem.Type ordinal to a switch case number: HIERARCHY 1, URL 2,
 * ELEMENT 3, UNKNOWN 4. Any other constant maps to 0.
 */
package search.presentation;

import com.quarilor.android.domain.models.MenuItem;

public abstract class MenuItemTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[MenuItem.Type.values().length];
        // A constant missing at runtime leaves its slot at 0 instead of stopping class loading.
        try {
            iArr[MenuItem.Type.HIERARCHY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MenuItem.Type.URL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MenuItem.Type.ELEMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MenuItem.Type.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
