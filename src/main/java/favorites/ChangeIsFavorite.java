/*
 * Change payload carrying the updated FavoriteItem. ItemDiffCallback creates it for changed
 * favorite rows, and FavoritesAdapter uses it to update the follow state and rebind the follow
 * button without a full rebind.
 */
package favorites;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeIsFavorite extends ItemPayload {
    public final FavoriteItem viewItem;

    public ChangeIsFavorite(FavoriteItem viewItem) {
        // A null item is rejected with an exception at construction.
        Intrinsics.checkNotNullParameter(viewItem, "viewItem");
        this.viewItem = viewItem;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ChangeIsFavorite)) {
            return false;
        } else {
            ChangeIsFavorite other = (ChangeIsFavorite)object;
            // Equality and hash follow the wrapped item only.
            if (!Intrinsics.areEqual(this.viewItem, other.viewItem)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return this.viewItem.hashCode();
    }

    @Override
    public String toString() {
        return "ChangeIsFavorite(viewItem=" + this.viewItem + ")";
    }
}
