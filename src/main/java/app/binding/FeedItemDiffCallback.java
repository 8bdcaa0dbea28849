/*
 * Tells DiffUtil how to compare ViewItem lists. A pair counts as one item only when both belong to
 * the same listed class and carry equal keys; its contents match when equals and height agree; and
 * a changed detail content item yields an ArticleDetailChange payload. DiffUtil calls
 * areItemsTheSame first, calls areContentsTheSame only for pairs it matched, and calls
 * getChangePayload only when contents differ, so the three methods act in that order on each pair.
 */
package app.binding;

import androidx.recyclerview.widget.DiffUtil;

import app.article.ArticleDetailContentViewItem;
import app.article.ArticleDetailFooterViewItem;
import app.article.ArticleDetailHeaderViewItem;
import app.article.ArticleFolderViewItem;
import app.article.ArticleHeroViewItem;
import app.article.ArticleHorodateHeaderViewItem;
import app.article.ArticleHorodateViewItem;
import app.article.ArticleMSliderViewItem;
import app.article.ArticleMViewItem;
import app.article.ArticleSViewItem;
import app.article.ArticleSpeakingSliderViewItem;
import app.article.ArticleTitleViewItem;
import app.article.ArticleXlViewItem;
import app.article.ArticleXsViewItem;
import app.article.ArticleXxlViewItem;
import app.article.CardsViewItem;
import app.article.HtmlViewItem;
import app.article.ImageViewItem;
import app.article.LoadingViewItem;
import app.article.QuickActionsViewItem;
import app.article.ReaderViewItem;
import app.article.SearchErrorViewItem;
import app.article.ServicesViewItem;
import app.article.SuggestionViewItem;
import app.article.TaboolaClassicViewItem;
import app.article.TwoColumnsViewItem;
import app.article.ViewItem;
import app.article.YourPlaceEmptyViewItem;
import app.article.YourPlaceListViewItem;

import kotlin.jvm.internal.Intrinsics;

public final class FeedItemDiffCallback extends DiffUtil.ItemCallback<ViewItem> {

    /**
     * Holds no state, so one shared instance serves every list.
     */
    public static final FeedItemDiffCallback INSTANCE = new FeedItemDiffCallback();

    /**
     * Each branch requires both items to be of one class, then compares the key field of ViewItem
     * with null-safe equality, where two null keys are equal. Two ArticleMViewItem objects with
     * key "a" match, while an ArticleMViewItem and an ArticleSViewItem both keyed "a" do not, so
     * one row is removed and another inserted. Pairs of an unlisted class fall through to false
     * and are replaced on every diff, and a subclass of a listed class takes the first branch that
     * fits.
     */
    @Override
    public boolean areItemsTheSame(ViewItem oldItem, ViewItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");

        if (oldItem instanceof ArticleTitleViewItem && newItem instanceof ArticleTitleViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof ArticleHeroViewItem && newItem instanceof ArticleHeroViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof ArticleXxlViewItem && newItem instanceof ArticleXxlViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof ArticleXlViewItem && newItem instanceof ArticleXlViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof ArticleMViewItem && newItem instanceof ArticleMViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof ArticleMSliderViewItem && newItem instanceof ArticleMSliderViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof ArticleSpeakingSliderViewItem && newItem instanceof ArticleSpeakingSliderViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof ArticleFolderViewItem && newItem instanceof ArticleFolderViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof ArticleSViewItem && newItem instanceof ArticleSViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof ArticleXsViewItem && newItem instanceof ArticleXsViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof ArticleHorodateViewItem && newItem instanceof ArticleHorodateViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof ArticleHorodateHeaderViewItem && newItem instanceof ArticleHorodateHeaderViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof QuickActionsViewItem && newItem instanceof QuickActionsViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof ServicesViewItem && newItem instanceof ServicesViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof CardsViewItem && newItem instanceof CardsViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof TwoColumnsViewItem && newItem instanceof TwoColumnsViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof ArticleDetailHeaderViewItem && newItem instanceof ArticleDetailHeaderViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof ArticleDetailContentViewItem && newItem instanceof ArticleDetailContentViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof ArticleDetailFooterViewItem && newItem instanceof ArticleDetailFooterViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof LoadingViewItem && newItem instanceof LoadingViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof TaboolaClassicViewItem && newItem instanceof TaboolaClassicViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof ReaderViewItem && newItem instanceof ReaderViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof ImageViewItem && newItem instanceof ImageViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof YourPlaceEmptyViewItem && newItem instanceof YourPlaceEmptyViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof YourPlaceListViewItem && newItem instanceof YourPlaceListViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof SuggestionViewItem && newItem instanceof SuggestionViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof SearchErrorViewItem && newItem instanceof SearchErrorViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        } else if (oldItem instanceof HtmlViewItem && newItem instanceof HtmlViewItem) {
            return Intrinsics.areEqual(oldItem.key, newItem.key);
        }
        return false;
    }

    /**
     * Only called for pairs that areItemsTheSame matched; a false result makes the adapter rebind
     * the row, with a payload when getChangePayload supplies one.
     */
    @Override
    public boolean areContentsTheSame(ViewItem oldItem, ViewItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // For detail content only the access and login flags are compared with ==, so a change in
        // any other field of that item does not rebind the row, while a flip of either flag counts
        // as a change.
        if (oldItem instanceof ArticleDetailContentViewItem && newItem instanceof ArticleDetailContentViewItem) {
            ArticleDetailContentViewItem oldContent = (ArticleDetailContentViewItem) oldItem;
            ArticleDetailContentViewItem newContent = (ArticleDetailContentViewItem) newItem;
            return oldContent.userHasAccess == newContent.userHasAccess &&
                    oldContent.isLoggedIn == newContent.isLoggedIn;
        } else {
            // Height is checked on top of equals, so two equal items whose height values differ
            // still count as changed and are rebound.
            return Intrinsics.areEqual(oldItem, newItem)
                    && oldItem.height == newItem.height;
        }
    }

    /**
     * For a detail content item the payload carries the new item, so a holder can apply it through
     * the payload form of onBindViewHolder rather than a full rebind. For every other item the
     * superclass returns null, which asks for a full rebind.
     */
    @Override
    public Object getChangePayload(ViewItem oldItem, ViewItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        if (newItem instanceof ArticleDetailContentViewItem) {
            return new ArticleDetailChange((ArticleDetailContentViewItem) newItem);
        }
        return super.getChangePayload(oldItem, newItem);
    }
}
