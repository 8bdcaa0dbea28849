/*
 * Error view state carrying an optional message and an error type, with value equality over both.
 * The three-argument constructor reads a bit mask, where bit 1 drops the message and bit 2
 * replaces the type with the loading error state. The shorter constructors call it with masks 3
 * and 2.
 */
package result;

import kotlin.jvm.internal.Intrinsics;
import app.ui.state.ErrorState;
import app.ui.state.FavoritesErrorState;
import app.ui.state.LoadingErrorState;

public final class Error extends ViewState {
    public final String message;
    public final ErrorState type;

    /**
     * No message, with the loading error state.
     */
    public Error() {
        this(null, null, 3);
    }

    /**
     * The given message, with the loading error state.
     */
    public Error(String message) {
        this(message, null, 2);
    }

    public Error(String message, FavoritesErrorState type, int mask) {
        super();
        ErrorState errorType = type;
        if ((mask & 1) != 0) {
            message = null;
        }
        if ((mask & 2) != 0) {
            errorType = LoadingErrorState.INSTANCE;
        }
        // The type must be non-null once the mask is applied, so a null type with bit 2 clear
        // fails here. Example: Error("x", null, 0) throws, while Error("x", null, 2) keeps "x"
        // with the loading type.
        Intrinsics.checkNotNullParameter(errorType, "type");
        this.message = message;
        this.type = errorType;
    }

    public final boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else if (!(other instanceof Error)) {
            result = false;
        } else {
            Error that = (Error) other;
            if (!Intrinsics.areEqual(this.message, that.message)) {
                result = false;
            } else if (!Intrinsics.areEqual(this.type, that.type)) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    public final int hashCode() {
        int hash;
        String textMessage = this.message;
        if (textMessage == null) {
            hash = 0;
        } else {
            hash = textMessage.hashCode();
        }
        // A null message hashes as 0, and that hash is multiplied by 31 before the type hash is
        // added.
        return (hash * 31) + this.type.hashCode();
    }

    public final String toString() {
        return "Error(message=" + this.message + ", type=" + this.type + ")";
    }
}
