/*
 * Loading view state holding an optional PresentInDb flag. Equality compares the flags with
 * equals, and the hash is 0 for a null or false flag and 1 for true, matching PresentInDb's own
 * hash.
 */
package result;

import kotlin.jvm.internal.Intrinsics;

public final class Loading extends ViewState {
    public final PresentInDb flag;

    public Loading(PresentInDb flag) {
        this.flag = flag;
    }

    public final boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else if (!(other instanceof Loading)) {
            result = false;
        } else {
            Loading that = (Loading) other;
            result = Intrinsics.areEqual(this.flag, that.flag);
        }
        return result;
    }

    public final int hashCode() {
        int hash;
        PresentInDb presentInDb = this.flag;
        // A missing flag hashes like a false one.
        if (presentInDb == null) {
            hash = 0;
        } else {
            hash = presentInDb.isPresentInDb ? 1 : 0;
            if (hash != 0) {
                hash = 1;
            }
        }
        return hash;
    }

    public final String toString() {
        return "Loading(flag=" + this.flag + ")";
    }
}
