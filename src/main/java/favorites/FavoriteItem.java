/*
 * Row for one saved favorite, wrapping its FavoriteEntity and keyed by the entity's path.
 */
package favorites;

import com.quarilor.android.data.entities.database.FavoriteEntity;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteItem extends ListItem {
    public final FavoriteEntity favoriteEntity;

    public FavoriteItem(FavoriteEntity favoriteEntity) {
        // The entity's path becomes stableId, so ItemDiffCallback treats rows with the same path
        // as the same row; a null entity throws NullPointerException here.
        super(favoriteEntity.path);
        this.favoriteEntity = favoriteEntity;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof FavoriteItem)) {
            return false;
        } else {
            FavoriteItem other = (FavoriteItem)object;
            // Equality and hash delegate to the whole entity, while the DiffUtil content check
            // looks only at isFavorite.
            if (!Intrinsics.areEqual(this.favoriteEntity, other.favoriteEntity)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return this.favoriteEntity.hashCode();
    }

    @Override
    public String toString() {
        return "Favorite(favoriteEntity=" + this.favoriteEntity + ")";
    }
}
