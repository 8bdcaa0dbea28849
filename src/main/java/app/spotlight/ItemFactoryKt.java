/*
 * Builds a RubricFragmentAction from bit flags: bits 32 and 64 make the first two ints -1, bits 1
 * and 2 drop title and path, and bit 8 sets the final boolean.
 */
package app.spotlight;

import app.dialog.RubricFragmentAction;

public abstract class ItemFactoryKt {
    public static RubricFragmentAction create(String title, String path, int flags) {
        int elementType = (flags & 32) != 0 ? -1 : 0;
        return new RubricFragmentAction(elementType, (flags & 64) != 0 ? -1 : 0, (flags & 1) != 0 ? null : title, (flags & 2) != 0 ? null : path, null, false, (flags & 8) != 0);
    }
}
