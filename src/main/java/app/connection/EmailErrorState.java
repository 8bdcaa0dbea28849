/*
 * Immutable UI state that carries an e-mail error message, with value equality on that message.
 */
package app.connection;

import kotlin.jvm.internal.Intrinsics;

import app.dispatch.TextBuilder;

public final class EmailErrorState extends ConnectionUiState {
    public final String message;

    public EmailErrorState(String message) {
        super();
        // Rejects a null message, so hashCode and toString can use the field without a check.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EmailErrorState)) {
            return false;
        }
        EmailErrorState other = (EmailErrorState) o;
        // Two instances are equal exactly when their message strings are equal, which is
        // consistent with hashCode.
        return Intrinsics.areEqual(message, other.message);
    }

    @Override
    public final int hashCode() {
        return message.hashCode();
    }

    @Override
    public final String toString() {
        return TextBuilder.appendAndBuild(new StringBuilder("EmailError(message="), message, ")");
    }
}
