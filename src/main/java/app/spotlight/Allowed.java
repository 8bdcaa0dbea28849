/*
 * Favorite-toggle state that permits the toggle and records whether the item is already a
 * favorite. Equality and hash use only that flag, with true hashing to 1 and false to 0.
 */
package app.spotlight;

public final class Allowed implements FavoriteToggleState {

    public final boolean isInFavorite;

    public Allowed(boolean isInFavorite) {
        this.isInFavorite = isInFavorite;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof Allowed && this.isInFavorite == ((Allowed) other).isInFavorite;
        }
        return true;
    }

    public final int hashCode() {
        return this.isInFavorite ? 1 : 0;
    }

    public final String toString() {
        return "Allowed(isInFavorite=" + this.isInFavorite + ")";
    }
}
