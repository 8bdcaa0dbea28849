/*
 * Table indexed by action ordinal: LOGIN holds 1 and all other entries stay 0. If LOGIN is absent
 * at runtime, the error is caught and the table stays all zeros.
 */
package app.paywall;

import io.fenteno.ext.PLYPresentationAction;

/**
 * Maps PLYPresentationAction ordinals to switch case indexes.
 */
public abstract class PresentationActionMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PLYPresentationAction.values().length];
        try {
            mapping[PLYPresentationAction.LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
