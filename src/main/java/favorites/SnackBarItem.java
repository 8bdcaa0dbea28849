/*
 * Message carrying the text for a snackbar; two instances are equal when their texts are equal.
 */
package favorites;

import kotlin.jvm.internal.Intrinsics;

public final class SnackBarItem extends UiMessage {
    public final String text;

    public SnackBarItem(String text) {
        // text is not checked for null. equals treats two null texts as equal, but hashCode throws
        // NullPointerException for a null text.
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SnackBarItem)) {
            return false;
        } else {
            SnackBarItem other = (SnackBarItem)o;
            if (!Intrinsics.areEqual(this.text, other.text)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public String toString() {
        return "SnackBar(text=" + this.text + ")";
    }
}
