/*
 * UI state holding three password-rule results, compared by value: count, number and letter.
 */
package app.connection;

import app.dispatch.TextBuilder;

public final class PasswordValidationState extends ConnectionUiState {
    public final boolean hasCount;
    public final boolean hasNumber;
    public final boolean hasLetter;

    /**
     * The constructor parameters map in order to hasCount, hasNumber and hasLetter.
     */
    public PasswordValidationState(boolean count, boolean number, boolean letter) {
        this.hasCount = count;
        this.hasNumber = number;
        this.hasLetter = letter;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PasswordValidationState)) {
            return false;
        }
        PasswordValidationState other = (PasswordValidationState) o;
        // All three flags must match for two instances to be equal; the first flag that differs
        // returns false.
        if (hasCount != other.hasCount) {
            return false;
        }
        if (hasNumber != other.hasNumber) {
            return false;
        }
        return hasLetter == other.hasLetter;
    }

    @Override
    public final int hashCode() {
        // Each flag counts as 1 or 0 and is combined with the usual multiply-by-31 step. For
        // example, with all three true: 1, then 1*31+1 = 32, then 32*31+1 = 993.
        int result = hasCount ? 1 : 0;
        result = (result * 31) + (hasNumber ? 1 : 0);
        return (result * 31) + (hasLetter ? 1 : 0);
    }

    @Override
    public final String toString() {
        return TextBuilder.appendBooleanAndBuild(new StringBuilder("PasswordValidation(count=").append(hasCount)
                .append(", number=").append(hasNumber).append(", letter="), hasLetter, ")");
    }
}
