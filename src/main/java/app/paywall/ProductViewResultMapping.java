/*
 * Table indexed by PLYProductViewResult ordinal that gives PURCHASED 1, RESTORED 2 and CANCELLED
 * 3, and leaves every other ordinal at 0.
 */
package app.paywall;

import io.fenteno.ext.PLYProductViewResult;

/**
 * Maps PLYProductViewResult ordinals to switch case indexes.
 */
public abstract class ProductViewResultMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PLYProductViewResult.values().length];
        try {
            mapping[PLYProductViewResult.PURCHASED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Each constant has its own try, so a constant missing at runtime leaves only its own slot
        // unset.
        try {
            mapping[PLYProductViewResult.RESTORED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PLYProductViewResult.CANCELLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
