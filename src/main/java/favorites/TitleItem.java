/*
 * Section title row with its text, an index and a top inset; FavoritesAdapter animates the title's
 * top margin toward that inset.
 */
package favorites;

import kotlin.jvm.internal.Intrinsics;

public final class TitleItem extends ListItem {
    public final String text;
    public final int index;
    public final int topInset;

    public TitleItem(String text, int index, int topInset) {
        // stableId is the index as a string, e.g. index 3 gives "3". Titles are therefore matched
        // by index, and new text at the same index becomes a ChangeTitle update rather than a new
        // row.
        super(String.valueOf(index));
        this.text = text;
        this.index = index;
        this.topInset = topInset;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof TitleItem)) {
            return false;
        } else {
            TitleItem other = (TitleItem)object;
            if (!Intrinsics.areEqual(this.text, other.text)) {
                return false;
            } else if (this.index != other.index) {
                return false;
            } else {
                return this.topInset == other.topInset;
            }
        }
    }

    @Override
    public int hashCode() {
        // The hash combines text, index and inset with multiplier 31; a null text throws here.
        return (this.text.hashCode() * 31 + this.index) * 31 + this.topInset;
    }

    @Override
    public String toString() {
        return "Title(text=" + this.text + ", index=" + this.index + ", topInset=" + this.topInset + ")";
    }
}
