/*
 * Holds a single date label with its text, background and separator colors as an immutable item.
 * copy(), equals(), hashCode() and toString() all use exactly these four fields, and the color
 * getters read them straight back.
 */
package app.article;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleHorodateHeaderViewItem extends ViewItem {
    public final String dateText;
    public final int textColor;
    public final int bgColor;
    public final int separatorColor;

    public ArticleHorodateHeaderViewItem(String dateText, int textColor, int bgColor, int separatorColor) {
        // The date text itself is the first super argument, so two headers with the same label
        // pass identical strings there even when their colors differ.
        super(dateText, textColor, bgColor, separatorColor);
        Intrinsics.checkNotNullParameter(dateText, "dateText");
        this.dateText = dateText;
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
        String dateText = this.dateText;
        int textColor = this.textColor;
        int bgColor = this.bgColor;
        int separatorColor = this.separatorColor;
        // For an instance built through the constructor this check always passes, because the
        // constructor already rejected a null dateText.
        Intrinsics.checkNotNullParameter(dateText, "dateText");
        return new ArticleHorodateHeaderViewItem(dateText, textColor, bgColor, separatorColor);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArticleHorodateHeaderViewItem)) {
            return false;
        }
        ArticleHorodateHeaderViewItem articleHorodateHeaderViewItem = (ArticleHorodateHeaderViewItem) obj;
        if (!Intrinsics.areEqual(this.dateText, articleHorodateHeaderViewItem.dateText) || this.textColor != articleHorodateHeaderViewItem.textColor || this.bgColor != articleHorodateHeaderViewItem.bgColor || this.separatorColor != articleHorodateHeaderViewItem.separatorColor) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // This is the usual 31-multiplier fold over dateText, textColor, bgColor and
        // separatorColor. For example, with dateText "a" (hash 97) and colors 1, 2 and 3: 97*31 =
        // 3007, plus 1 gives 3008, times 31 gives 93248, plus 2 gives 93250, times 31 gives
        // 2890750, plus 3 gives 2890753.
        return this.separatorColor + ((this.bgColor + ((this.textColor + (this.dateText.hashCode() * 31)) * 31)) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ArticleHorodateHeaderViewItem(dateText=");
        sb.append(this.dateText);
        sb.append(", textColor=");
        sb.append(this.textColor);
        sb.append(", bgColor=");
        sb.append(this.bgColor);
        sb.append(", separatorColor=");
        sb.append(this.separatorColor);
        sb.append(')');
        return sb.toString();
    }
}
