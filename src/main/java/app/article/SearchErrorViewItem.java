/*
 * A search error row defined only by its three colors, which the base class also receives after
 * the class name.
 */
package app.article;

import app.dispatch.TextBuilder;

public final class SearchErrorViewItem extends ViewItem {

    public final int textColor6;
    public final int bgColor6;
    public final int separatorColor6;

    /**
     * The colors are stored in this class's own fields, which the getters, copy, equals and
     * hashCode read.
     */
    public SearchErrorViewItem(int textColor, int bgColor, int separatorColor6) {
        super(SearchErrorViewItem.class.getName(), textColor, bgColor, separatorColor6);
        this.textColor6 = textColor;
        this.bgColor6 = bgColor;
        this.separatorColor6 = separatorColor6;
    }

    @Override
    public ViewItem copy() {
        int textColor = this.textColor6;
        int bgColor = this.bgColor6;
        int separatorColor = this.separatorColor6;
        return new SearchErrorViewItem(textColor, bgColor, separatorColor);
    }

    @Override
    public int getBgColor() {
        return this.bgColor6;
    }

    @Override
    public int getSeparatorColor() {
        return this.separatorColor6;
    }

    @Override
    public int getTextColor() {
        return this.textColor6;
    }

    /**
     * Two error rows are equal exactly when all three colors match.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchErrorViewItem)) {
            return false;
        }
        SearchErrorViewItem searchErrorViewItem = (SearchErrorViewItem) obj;
        if (this.textColor6 != searchErrorViewItem.textColor6) {
            return false;
        }
        if (this.bgColor6 == searchErrorViewItem.bgColor6) {
            return this.separatorColor6 == searchErrorViewItem.separatorColor6;
        }
        return false;
    }

    public int hashCode() {
        // For example, colors 1, 2 and 3 give (1 * 31 + 2) * 31 + 3 = 1026.
        return (((this.textColor6 * 31) + this.bgColor6) * 31) + this.separatorColor6;
    }

    /**
     * The last color and the closing parenthesis are handed to TextBuilder.finish, whose result is
     * returned.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("SearchErrorViewItem(textColor=");
        sb.append(this.textColor6);
        sb.append(", bgColor=");
        sb.append(this.bgColor6);
        sb.append(", separatorColor=");
        return TextBuilder.finish(sb, this.separatorColor6, ")");
    }
}
