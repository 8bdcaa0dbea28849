/*
 * Static table with one slot per SourceType constant, filled once when the class is initialized;
 * slots left unset stay 0.
 */
package favorites;

import app.data.source.SourceType;

// Ordinal lookup table used by switches over SourceType.
public abstract class SourceTypeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[SourceType.values().length];
        // Each write is guarded against NoSuchFieldError, so a missing enum constant leaves its
        // slot at 0 instead of failing class initialization.
        try {
            SourceType type = SourceType.LOCAL;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SourceType type = SourceType.LOCAL;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
