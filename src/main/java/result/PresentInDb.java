/*
 * Value holder for whether data is present in the database, with equality and hash over that
 * single boolean, where true hashes to 1 and false to 0.
 */
package result;

public final class PresentInDb {
    public final boolean isPresentInDb;

    public PresentInDb(boolean isPresentInDb) {
        this.isPresentInDb = isPresentInDb;
    }

    public final boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else if (!(other instanceof PresentInDb)) {
            result = false;
        } else {
            PresentInDb that = (PresentInDb) other;
            result = this.isPresentInDb == that.isPresentInDb;
        }
        return result;
    }

    public final int hashCode() {
        return this.isPresentInDb ? 1 : 0;
    }

    public final String toString() {
        return "presentInDb(isPresentInDb=" + this.isPresentInDb + ")";
    }
}
