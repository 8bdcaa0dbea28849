/*
 * Account event telling whether a restore is in progress. Two events are equal when their flags
 * match.
 */
package app.account;

public final class RestoreLoading extends AccountEvent {
    public final boolean isLoading;

    public RestoreLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof RestoreLoading) && this.isLoading == ((RestoreLoading) obj).isLoading;
    }

    public final int hashCode() {
        // true hashes to 1 and false to 0, so the two possible values never collide.
        return this.isLoading ? 1 : 0;
    }

    public final String toString() {
        return "RestoreLoading(isLoading=" + this.isLoading + ")";
    }
}
