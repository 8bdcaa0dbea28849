/*
 * Holds a search suggestion as a display label, a query string and three colors. The superclass
 * receives the label and query joined by a plus sign. copy(), equals(), hashCode() and toString()
 * all cover the same five fields.
 */
package app.article;

import app.dispatch.TextBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestionViewItem extends ViewItem {
    public final String label;
    public final String query;
    public final int textColor;
    public final int bgColor;
    public final int separatorColor;

    /**
     * The parameter order interleaves the strings and ints: label, textColor, query, bgColor,
     * separatorColor. Because label and query are both Strings and the colors are all ints,
     * swapping arguments of the same type compiles without complaint.
     */
    public SuggestionViewItem(String label, int textColor, String query, int bgColor, int separatorColor) {
        // For label "News" and query "news", the first super argument is "News+news". Two
        // suggestions whose label and query join to the same text pass identical strings there.
        super(label + '+' + query, textColor, bgColor, separatorColor);
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(query, "query");
        this.label = label;
        this.query = query;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.separatorColor = separatorColor;
    }

    @Override
    public int getTextColor() {
        return this.textColor;
    }

    @Override
    public int getBgColor() {
        return this.bgColor;
    }

    @Override
    public int getSeparatorColor() {
        return this.separatorColor;
    }

    @Override
    public ViewItem copy() {
        int textColor = this.textColor;
        int bgColor = this.bgColor;
        int separatorColor = this.separatorColor;
        String label = this.label;
        Intrinsics.checkNotNullParameter(label, "label");
        String query = this.query;
        Intrinsics.checkNotNullParameter(query, "query");
        // The arguments follow the constructor's interleaved order, not the field declaration
        // order.
        return new SuggestionViewItem(label, textColor, query, bgColor, separatorColor);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuggestionViewItem)) {
            return false;
        }
        SuggestionViewItem suggestionViewItem = (SuggestionViewItem) obj;
        if (!Intrinsics.areEqual(this.label, suggestionViewItem.label) || !Intrinsics.areEqual(this.query, suggestionViewItem.query) || this.textColor != suggestionViewItem.textColor || this.bgColor != suggestionViewItem.bgColor || this.separatorColor != suggestionViewItem.separatorColor) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is seeded with label.hashCode() times 31, then folds in the query and the three
        // colors, multiplying by 31 between steps.
        return this.separatorColor + ((this.bgColor + ((this.textColor + DataClassHelpers.stringHashStep(this.query,
                this.label.hashCode() * 31,
                31)) * 31)) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("SuggestionViewItem(label=");
        sb.append(this.label);
        sb.append(", query=");
        sb.append(this.query);
        sb.append(", textColor=");
        sb.append(this.textColor);
        sb.append(", bgColor=");
        sb.append(this.bgColor);
        sb.append(", separatorColor=");
        return TextBuilder.appendInt(sb, this.separatorColor, ")");
    }
}
