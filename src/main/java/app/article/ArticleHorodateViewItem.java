/*
 * Holds one article row for a dated listing: the article model, its date text and title, two flags
 * for live and sub tags, and three colors. The superclass receives the article id as a string.
 * copy(), equals(), hashCode() and toString() all cover the same eight fields.
 */
package app.article;

import com.quarilor.android.domain.models.Article;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleHorodateViewItem extends ViewItem {
    public final Article article;
    public final String dateText;
    public final String title;
    public final boolean hasLiveTag;
    public final boolean hasSubTag;
    public final int textColor;
    public final int bgColor;
    public final int separatorColor;

    public ArticleHorodateViewItem(Article article, String dateText, String title, boolean hasLiveTag, boolean hasSubTag, int textColor, int bgColor, int separatorColor) {
        // article.getId() is called inside the super call and the article is never null-checked in
        // the constructor, so a null article throws there. For an article whose id is 42,
        // String.valueOf gives "42" as the first super argument.
        super(String.valueOf(article.getId()), textColor, bgColor, separatorColor);
        // dateText and title are checked only after super has run. A null value is still rejected
        // before any field is assigned.
        Intrinsics.checkNotNullParameter(dateText, "dateText");
        Intrinsics.checkNotNullParameter(title, "title");
        this.article = article;
        this.dateText = dateText;
        this.title = title;
        this.hasLiveTag = hasLiveTag;
        this.hasSubTag = hasSubTag;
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
        // The primitive fields are read first and the references are then checked one by one. For
        // an object the constructor accepted, every check passes, because getId() already
        // dereferenced the article and the two strings were already checked.
        boolean hasLiveTag = this.hasLiveTag;
        boolean hasSubTag = this.hasSubTag;
        int textColor = this.textColor;
        int bgColor = this.bgColor;
        int separatorColor = this.separatorColor;
        Article article = this.article;
        Intrinsics.checkNotNullParameter(article, "article");
        String dateText = this.dateText;
        Intrinsics.checkNotNullParameter(dateText, "dateText");
        String title = this.title;
        Intrinsics.checkNotNullParameter(title, "title");
        return new ArticleHorodateViewItem(article, dateText, title, hasLiveTag, hasSubTag, textColor, bgColor, separatorColor);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArticleHorodateViewItem)) {
            return false;
        }
        ArticleHorodateViewItem articleHorodateViewItem = (ArticleHorodateViewItem) obj;
        // The article is compared with a null-safe equals. The rest is a field-by-field
        // comparison, so a row differing only in a tag flag or a color is not equal.
        if (!Intrinsics.areEqual(this.article, articleHorodateViewItem.article) || !Intrinsics.areEqual(this.dateText, articleHorodateViewItem.dateText) || !Intrinsics.areEqual(this.title, articleHorodateViewItem.title) || this.hasLiveTag != articleHorodateViewItem.hasLiveTag || this.hasSubTag != articleHorodateViewItem.hasSubTag || this.textColor != articleHorodateViewItem.textColor || this.bgColor != articleHorodateViewItem.bgColor || this.separatorColor != articleHorodateViewItem.separatorColor) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is seeded with article.hashCode() times 31. dateText and title are folded in
        // next, then each tag flag as 1 or 0, then the three colors, with a multiplier of 31
        // between steps. Every field that equals() compares therefore feeds the hash.
        return this.separatorColor + ((this.bgColor + ((this.textColor + ((DataClassHelpers.stringHashStep(this.title,
                DataClassHelpers.stringHashStep(this.dateText,
                        this.article.hashCode() * 31,
                        31),
                31) + (this.hasLiveTag ? 1 : 0)) * 31) + (this.hasSubTag ? 1 : 0)) * 31)) * 31);
    }

    public String toString() {
        // The fields are printed in declaration order inside "ArticleHorodateViewItem(...)".
        StringBuilder sb = new StringBuilder("ArticleHorodateViewItem(article=");
        sb.append(this.article);
        sb.append(", dateText=");
        sb.append(this.dateText);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", hasLiveTag=");
        sb.append(this.hasLiveTag);
        sb.append(", hasSubTag=");
        sb.append(this.hasSubTag);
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
