/*
 * Carries the new article detail content item as a DiffUtil change payload, built by
 * FeedItemDiffCallback.getChangePayload when a detail content item changes in place; equality and
 * hash follow the wrapped item alone.
 */
package app.binding;

import app.article.ArticleDetailContentViewItem;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleDetailChange {
    public final ArticleDetailContentViewItem newItem;

    public ArticleDetailChange(ArticleDetailContentViewItem newItem) {
        // Rejects null at construction so hashCode can call newItem.hashCode without a check.
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        this.newItem = newItem;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ArticleDetailChange)) return false;
        ArticleDetailChange that = (ArticleDetailChange) other;
        if (!Intrinsics.areEqual(this.newItem, that.newItem)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return newItem.hashCode();
    }

    @Override
    public String toString() {
        return "ChangeArticleDetailContent(newItem=" + newItem + ")";
    }
}
