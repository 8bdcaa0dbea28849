/*
 * Holds a list of quick action items plus three colors. measure prepares every item against the
 * context and configuration, which sets each item's own height, but this footer keeps no height of
 * its own. copy, equals and hashCode work on the list and the colors.
 */
package app.article;

import android.content.Context;

import com.quarilor.android.domain.models.Configuration;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleDetailFooterViewItem extends ViewItem {

    public final List<QuickActionItem> items;
    public final int textColor3;
    public final int bgColor3;
    public final int separatorColor3;

    public ArticleDetailFooterViewItem(List<QuickActionItem> items, int textColor3, int bgColor3, int separatorColor3) {
        // The class name goes to the base class as the first argument, so all instances pass the
        // same string.
        super(ArticleDetailFooterViewItem.class.getName(), textColor3, bgColor3, separatorColor3);
        this.items = items;
        this.textColor3 = textColor3;
        this.bgColor3 = bgColor3;
        this.separatorColor3 = separatorColor3;
    }

    @Override
    public void measure(Context context, Configuration configuration) {
        // The heights that prepare returns are discarded here. An empty list leaves measure doing
        // nothing.
        for (QuickActionItem quickActionItem : this.items) {
            quickActionItem.prepare(context, configuration);
        }
    }

    @Override
    public ViewItem copy() {
        // The copy gets the same list reference, so a later prepare through either item updates
        // the same QuickActionItem objects.
        List<QuickActionItem> list = this.items;
        Intrinsics.checkNotNullParameter(list, "items");
        return new ArticleDetailFooterViewItem(list, this.textColor3, this.bgColor3, this.separatorColor3);
    }

    @Override
    public int getBgColor() {
        return this.bgColor3;
    }

    @Override
    public int getSeparatorColor() {
        return this.separatorColor3;
    }

    @Override
    public int getTextColor() {
        return this.textColor3;
    }

    /**
     * Compares the list with its own equals, null-safe through Intrinsics.areEqual, then the three
     * colors in order.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArticleDetailFooterViewItem)) {
            return false;
        }
        ArticleDetailFooterViewItem articleDetailFooterViewItem = (ArticleDetailFooterViewItem) obj;
        if (!Intrinsics.areEqual(this.items, articleDetailFooterViewItem.items)) {
            return false;
        }
        if (this.textColor3 != articleDetailFooterViewItem.textColor3) {
            return false;
        }
        if (this.bgColor3 == articleDetailFooterViewItem.bgColor3) {
            return this.separatorColor3 == articleDetailFooterViewItem.separatorColor3;
        }
        return false;
    }

    public int hashCode() {
        // Uses the same four fields as equals with factor 31, so equal footers hash alike.
        return (((((this.items.hashCode() * 31) + this.textColor3) * 31) + this.bgColor3) * 31) + this.separatorColor3;
    }

    public String toString() {
        return "ArticleDetailFooterViewItem(items=" + this.items + ", textColor=" + this.textColor3 + ", bgColor=" + this.bgColor3 + ", separatorColor=" + this.separatorColor3 + ")";
    }
}
