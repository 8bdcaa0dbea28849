package app.binding;

import android.net.Uri;
import android.view.View;

import app.article.ArticleHorodateViewItem;
import app.article.ArticleItem;
import app.article.ArticleSliderItem;
import app.article.ImageItem;
import app.article.ItemBase;
import app.article.MenuItemStyledViewItem;
import app.article.MenuItemViewItem;
import app.article.MenuServiceItem;
import app.article.QuickActionItem;
import app.article.SpeakingSliderItem;
import app.article.SuggestionViewItem;
import app.article.ViewItem;

import com.quarilor.android.domain.models.Article;
import com.quarilor.android.domain.models.MenuItem;

/**
 * One instance is passed to every holder's bind, so all rows report to the same host.
 */
public interface FeedItemListener {

    void onItemClicked(ImageItem imageItem);

    void onArticleClicked(Article article);

    void onLoginClicked();

    void onLinkClicked(Uri uri);

    void onSearchSubmitted(String key, String value);

    boolean onUriHandled(Uri uri);

    /** The close button of a search screen; other screens ignore it. */
    default void onCloseClicked() {
    }

    void onFavoriteToggled(View view, boolean isBookmarked);

    void onTagClicked(String tag);

    /** Retry after a search error; other screens ignore it. */
    default void onRefresh2() {
    }

    void onMenuItemClicked(String key, String label, MenuItem.Type type);

    /** The account entry of a screen header; screens without one ignore it. */
    default void onAccountClicked() {
    }

    /** The favorites entry of a screen header; screens without one ignore it. */
    default void onFavoritesClicked() {
    }

    /** Reader block: previous article; screens without a reader ignore it. */
    default void onArticleReaderPreviousNavClick() {
    }

    /** Reader block: next article; screens without a reader ignore it. */
    default void onArticleReaderNextNavClick() {
    }

    /** "Your place" block button; screens without that block ignore it. */
    default void onCrossZoning() {
    }

    /**
     * A click on a row item: articles open, images open the viewer and menu entries open their
     * target, as {@code ItemClickListener} does.
     */
    default void onItemClick(ItemBase item) {
        if (item instanceof ArticleSliderItem) {
            onArticleClicked(((ArticleSliderItem) item).article);
        } else if (item instanceof SpeakingSliderItem) {
            onArticleClicked(((SpeakingSliderItem) item).article);
        } else if (item instanceof ArticleItem) {
            onArticleClicked(((ArticleItem) item).article);
        } else if (item instanceof ImageItem) {
            onItemClicked((ImageItem) item);
        } else if (item instanceof MenuServiceItem) {
            MenuServiceItem menuItem = (MenuServiceItem) item;
            onMenuItemClicked(menuItem.label, menuItem.target, menuItem.targetType);
        } else if (item instanceof MenuItemViewItem) {
            MenuItemViewItem menuItem = (MenuItemViewItem) item;
            onMenuItemClicked(menuItem.label, menuItem.target, menuItem.targetType);
        } else if (item instanceof MenuItemStyledViewItem) {
            MenuItemStyledViewItem menuItem = (MenuItemStyledViewItem) item;
            onMenuItemClicked(menuItem.label, menuItem.target, menuItem.targetType);
        } else if (item instanceof QuickActionItem) {
            QuickActionItem menuItem = (QuickActionItem) item;
            onMenuItemClicked(menuItem.label, menuItem.target, menuItem.targetType);
        }
    }

    /** A click on a whole zone: a dated article opens, a search suggestion is submitted. */
    default void onZoneClick(ViewItem item, boolean fromUser) {
        if (item instanceof ArticleHorodateViewItem) {
            onArticleClicked(((ArticleHorodateViewItem) item).article);
        } else if (item instanceof SuggestionViewItem) {
            SuggestionViewItem suggestion = (SuggestionViewItem) item;
            onSearchSubmitted(suggestion.label, suggestion.query);
        }
    }
}
