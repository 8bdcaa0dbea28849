/*
 * Account event carrying one message that may be null. Equality, hash and text form depend only on
 * that string.
 */
package app.account;

import app.dispatch.TextBuilder;

public final class Message2 extends AccountEvent {
    public final String message;

    public Message2(String message) {
        this.message = message;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Message2)) {
            return false;
        }
        String message = this.message;
        String otherMessage = ((Message2) obj).message;
        // Null-aware comparison: two null messages are equal, and a null never equals a non-null.
        return message == null ? otherMessage == null : message.equals(otherMessage);
    }

    public final int hashCode() {
        String message = this.message;
        // A null message hashes to 0, matching the null case in equals.
        return message == null ? 0 : message.hashCode();
    }

    public final String toString() {
        return TextBuilder.appendAndBuild(new StringBuilder("Message(message="), this.message, ")");
    }
}
