/*
 * Change payload carrying the updated TitleItem. ItemDiffCallback creates it for changed title
 * rows, and FavoritesAdapter uses it to set the new text and animate the top margin.
 */
package favorites;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeTitle extends ItemPayload {
    public final TitleItem viewItem;

    public ChangeTitle(TitleItem viewItem) {
        Intrinsics.checkNotNullParameter(viewItem, "viewItem");
        this.viewItem = viewItem;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ChangeTitle)) {
            return false;
        } else {
            ChangeTitle other = (ChangeTitle)object;
            // Two payloads are equal exactly when their TitleItems are equal, which compares text,
            // index and top inset.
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
        return "ChangeTitle(viewItem=" + this.viewItem + ")";
    }
}
