package app.binding;

import android.net.Uri;
import android.view.View;

import app.article.ImageItem;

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

    void onCloseClicked();

    void onFavoriteToggled(View view, boolean isBookmarked);

    void onTagClicked(String tag);

    void onRefresh2();

    void onMenuItemClicked(String key, String label, MenuItem.Type type);
}
