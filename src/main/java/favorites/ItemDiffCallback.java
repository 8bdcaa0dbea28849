/*
 * DiffUtil rules for favorites rows. areItemsTheSame decides which old and new rows are the same
 * row, and areContentsTheSame decides whether such a row changed. getChangePayload turns that
 * change into the payload that FavoritesAdapter applies partially. Rows of different ListItem
 * subclasses are never the same item.
 */
package favorites;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<ListItem> {
    public static final ItemDiffCallback INSTANCE = new ItemDiffCallback();

    @Override
    public boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        if (oldItem instanceof FavoriteItem && newItem instanceof FavoriteItem) {
            // Only the isFavorite flag counts for favorites; a change in any other entity field
            // leaves the contents equal, so no rebind happens.
            if (((FavoriteItem)oldItem).favoriteEntity.isFavorite != ((FavoriteItem)newItem).favoriteEntity.isFavorite) {
                return false;
            }
        } else if (oldItem instanceof TitleItem && newItem instanceof TitleItem) {
            if (!Intrinsics.areEqual(oldItem.stableId, newItem.stableId)) {
                return false;
            }

            if (((TitleItem)oldItem).topInset != ((TitleItem)newItem).topInset) {
                return false;
            }

            if (!Intrinsics.areEqual(((TitleItem)oldItem).text, ((TitleItem)newItem).text)) {
                return false;
            }
        } else if (!(oldItem instanceof EmptyItem) || !(newItem instanceof EmptyItem)) {
            if (!(oldItem instanceof LoadingItem) || !(newItem instanceof LoadingItem)) {
                return false;
            }

            if (!Intrinsics.areEqual(oldItem.stableId, newItem.stableId)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        if (oldItem instanceof FavoriteItem && newItem instanceof FavoriteItem) {
            // Favorites match by path and titles by index, both through stableId; all EmptyItems
            // match each other.
            return Intrinsics.areEqual(oldItem.stableId, newItem.stableId);
        } else if (oldItem instanceof TitleItem && newItem instanceof TitleItem) {
            return Intrinsics.areEqual(oldItem.stableId, newItem.stableId);
        } else if (oldItem instanceof EmptyItem && newItem instanceof EmptyItem) {
            return true;
        } else if (!(oldItem instanceof LoadingItem) || !(newItem instanceof LoadingItem)) {
            return false;
        } else {
            return Intrinsics.areEqual(oldItem.stableId, newItem.stableId);
        }
    }

    @Override
    public Object getChangePayload(ListItem oldItem, ListItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Every new FavoriteItem yields ChangeIsFavorite and every new TitleItem yields
        // ChangeTitle. Other rows get the default payload from DiffUtil.ItemCallback, which is
        // null, so they are rebound in full. For example, a title whose text changes at the same
        // index gives ChangeTitle.
        if (newItem instanceof FavoriteItem) {
            return new ChangeIsFavorite((FavoriteItem)newItem);
        } else {
            return newItem instanceof TitleItem ? new ChangeTitle((TitleItem)newItem) : super.getChangePayload(oldItem, newItem);
        }
    }
}
