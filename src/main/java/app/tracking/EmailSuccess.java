/*
 * Holds a UiState result saying whether an email is known. Equality, hashing and text depend only
 * on isKnown, so two instances with the same flag are interchangeable, and hashCode maps true to 1
 * and false to 0 to stay consistent with equals.
 */
package app.tracking;

public final class EmailSuccess extends UiState {
    public final boolean isKnown;

    public EmailSuccess(boolean isKnown) {
        this.isKnown = isKnown;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EmailSuccess)) {
            return false;
        }
        EmailSuccess other = (EmailSuccess) o;
        return isKnown == other.isKnown;
    }

    @Override
    public final int hashCode() {
        return isKnown ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "EmailSuccess(isKnown=" + isKnown + ")";
    }
}
