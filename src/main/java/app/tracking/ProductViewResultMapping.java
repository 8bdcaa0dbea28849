/*
 * Maps PLYProductViewResult ordinals to switch keys: PURCHASED to 1, RESTORED to 2, CANCELLED to
 * 3, and anything else to 0. A constant missing from the library throws NoSuchFieldError, which is
 * caught so that its slot stays 0.
 */
package app.tracking;

import io.fenteno.ext.PLYProductViewResult;

public abstract class ProductViewResultMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PLYProductViewResult.values().length];
        try {
            mapping[PLYProductViewResult.PURCHASED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[PLYProductViewResult.RESTORED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[PLYProductViewResult.CANCELLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
