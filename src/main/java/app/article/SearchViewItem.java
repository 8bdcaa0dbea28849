/*
 * A search row holding a suggestions list and three colors. copy reuses the same list, and equals
 * and hashCode rely on the list's own equals and hashCode along with the colors.
 */
package app.article;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchViewItem extends ViewItem {

    public final List suggestions;
    public final int textColor7;
    public final int bgColor7;
    public final int separatorColor7;

    public SearchViewItem(List suggestions, int textColor, int bgColor, int separatorColor) {
        super(SearchViewItem.class.getName(), textColor, bgColor, separatorColor);
        // suggestions must not be null. It is a raw List, so its element type is not fixed here.
        Intrinsics.checkNotNullParameter(suggestions, "suggestions");
        this.suggestions = suggestions;
        this.textColor7 = textColor;
        this.bgColor7 = bgColor;
        this.separatorColor7 = separatorColor;
    }

    @Override
    public ViewItem copy() {
        // The copy gets the same list reference, so changes made through either item show in both.
        List suggestions = this.suggestions;
        Intrinsics.checkNotNullParameter(suggestions, "suggestions");
        return new SearchViewItem(suggestions, this.textColor7, this.bgColor7, this.separatorColor7);
    }

    @Override
    public int getBgColor() {
        return this.bgColor7;
    }

    @Override
    public int getSeparatorColor() {
        return this.separatorColor7;
    }

    @Override
    public int getTextColor() {
        return this.textColor7;
    }

    /**
     * Compares the suggestions list first, null-safe through Intrinsics.areEqual, then the three
     * colors.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchViewItem)) {
            return false;
        }
        SearchViewItem searchViewItem = (SearchViewItem) obj;
        if (!Intrinsics.areEqual(this.suggestions, searchViewItem.suggestions)) {
            return false;
        }
        if (this.textColor7 != searchViewItem.textColor7) {
            return false;
        }
        if (this.bgColor7 == searchViewItem.bgColor7) {
            return this.separatorColor7 == searchViewItem.separatorColor7;
        }
        return false;
    }

    public int hashCode() {
        // Uses the same four fields as equals with factor 31, so equal rows hash alike.
        return (((((this.suggestions.hashCode() * 31) + this.textColor7) * 31) + this.bgColor7) * 31) + this.separatorColor7;
    }

    public String toString() {
        return "SearchViewItem(suggestions=" + this.suggestions + ", textColor=" + this.textColor7 + ", bgColor=" + this.bgColor7 + ", separatorColor=" + this.separatorColor7 + ")";
    }
}
