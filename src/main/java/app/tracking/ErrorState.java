/*
 * Error UI state that pairs an optional MessageType target with a required message, compared by
 * value on both fields.
 */
package app.tracking;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorState extends UiState {
    public final String message;
    public final MessageType target;

    public ErrorState(MessageType target, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.target = target;
        this.message = message;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        ErrorState errorState = (ErrorState) obj;
        return Intrinsics.areEqual(this.target, errorState.target) && Intrinsics.areEqual(this.message, errorState.message);
    }

    public final int hashCode() {
        // Adds the target hash times 31 to the message hash, counting a null target as 0; for
        // example, a null target gives just message.hashCode().
        return this.message.hashCode() + ((this.target == null ? 0 : this.target.hashCode()) * 31);
    }

    public final String toString() {
        return "Error(target=" + this.target + ", message=" + this.message + ")";
    }
}
