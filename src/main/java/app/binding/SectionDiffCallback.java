/*
 * Compares ItemBase rows for the feed adapter: two rows are the same item when they belong to the
 * same listed class, and their contents match when equals holds.
 */
package app.binding;

import androidx.recyclerview.widget.DiffUtil;

import app.article.AddViewItem;
import app.article.ArticleItem;
import app.article.ArticleSliderItem;
import app.article.AuthorItem;
import app.article.ImageItem;
import app.article.ItemBase;
import app.article.MenuItemViewItem;
import app.article.MenuServiceItem;
import app.article.QuickActionItem;
import app.article.SpeakingSliderItem;

import kotlin.jvm.internal.Intrinsics;

public final class SectionDiffCallback extends DiffUtil.ItemCallback<ItemBase> {

    public static final SectionDiffCallback INSTANCE = new SectionDiffCallback();

    /**
     * No identity field is compared, so any two rows of one listed class match. For example, two
     * ArticleItem rows showing different articles count as one item whose contents changed, and
     * the row is rebound in place. Classes not listed, such as MenuItemStyledViewItem, never match
     * and are replaced on every diff.
     */
    @Override
    public boolean areItemsTheSame(ItemBase oldItem, ItemBase newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return (oldItem instanceof ArticleSliderItem && newItem instanceof ArticleSliderItem) ||
                (oldItem instanceof SpeakingSliderItem && newItem instanceof SpeakingSliderItem) ||
                (oldItem instanceof ArticleItem && newItem instanceof ArticleItem) ||
                (oldItem instanceof QuickActionItem && newItem instanceof QuickActionItem) ||
                (oldItem instanceof MenuServiceItem && newItem instanceof MenuServiceItem) ||
                (oldItem instanceof MenuItemViewItem && newItem instanceof MenuItemViewItem) ||
                (oldItem instanceof AuthorItem && newItem instanceof AuthorItem) ||
                (oldItem instanceof ImageItem && newItem instanceof ImageItem) ||
                (oldItem instanceof AddViewItem && newItem instanceof AddViewItem);
    }

    @Override
    public boolean areContentsTheSame(ItemBase oldItem, ItemBase newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
