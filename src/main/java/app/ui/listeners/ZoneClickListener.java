/*
 * Turns a click on a feed view into a call on FeedItemListener, choosing the action from an
 * integer code fixed at construction. Each code expects one view item class and casts to it.
 * Article codes call onArticleClicked, rubric codes call onMenuItemClicked with a menu type looked
 * up from the article's main hierarchy, and the default code runs a search.
 * ArticleHeaderViewHolder uses code 0 for the card and code 1 for its rubric tag.
 */
package app.ui.listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarilor.android.domain.models.Hierarchy;
import com.quarilor.android.domain.models.MenuItem;

import app.article.ArticleHeroViewItem;
import app.article.ArticleHorodateViewItem;
import app.article.ArticleMViewItem;
import app.article.ArticleSViewItem;
import app.article.ArticleTitleViewItem;
import app.article.ArticleXlViewItem;
import app.article.ArticleXsViewItem;
import app.article.ArticleXxlViewItem;
import app.article.ImageViewItem;
import app.article.SuggestionViewItem;
import app.article.ViewItem;
import app.binding.FeedItemListener;

public final class ZoneClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. It must match the class of zoneViewItem, or the cast in that
     * branch throws ClassCastException; code 5 with a hero item, for example, would throw.
     */
    public final int type;
    @Nullable
    public final FeedItemListener clickListener;
    @NonNull
    public final ViewItem zoneViewItem;

    /**
     * The listener and item are kept as given and read only when a click happens.
     */
    public ZoneClickListener(@Nullable FeedItemListener clickListener, @NonNull ViewItem zoneViewItem, int type) {
        this.type = type;
        this.clickListener = clickListener;
        this.zoneViewItem = zoneViewItem;
    }

    @Override
    public final void onClick(View view) {
        // Every branch calls clickListener, so it must be non-null by the time a click arrives;
        // each branch makes exactly one call and returns.
        switch (type) {
            case 0: {
                // when clicking on hero, open article
                ArticleHeroViewItem heroViewItem = (ArticleHeroViewItem) zoneViewItem;
                clickListener.onArticleClicked(heroViewItem.article);
                return;
            }
            case 1: {
                // Opens the hero's rubric: its title and target go to onMenuItemClicked. The menu
                // type comes from the article's main hierarchy type string, and null is passed to
                // the lookup when the article has no main hierarchy.
                ArticleHeroViewItem heroViewItem = (ArticleHeroViewItem) zoneViewItem;

                MenuItem.Type.Companion companion = MenuItem.Type.Companion;
                Hierarchy mainHierarchy = heroViewItem.article.getMainHierarchy();
                MenuItem.Type type2 = companion.getMenuItemTypeByString(mainHierarchy != null ? mainHierarchy.getType() : null);
                clickListener.onMenuItemClicked(heroViewItem.rubricTagTitle, heroViewItem.rubricTagTarget, type2);
                return;
            }
            case 2: {
                final int type1 = MultiTypeZoneHolder.NO_TYPE;

                // Codes 2, 5, 8, 10 and 12 each open the single article of their item class:
                // ArticleHorodateViewItem, ArticleSViewItem, ArticleXlViewItem, ArticleXsViewItem
                // and ArticleXxlViewItem respectively.
                ArticleHorodateViewItem horodateViewItem = (ArticleHorodateViewItem) zoneViewItem;
                clickListener.onArticleClicked(horodateViewItem.article);
                return;
            }
            case 3: {
                final int type1 = ArticleZoneViewHolder.TYPE;

                // Codes 3 and 4 share ArticleMViewItem, which holds two articles: code 3 opens the
                // first and code 4 the second, so one item can back two click targets.
                ArticleMViewItem mViewItem = (ArticleMViewItem) zoneViewItem;
                clickListener.onArticleClicked(mViewItem.articles.getFirst());
                return;
            }
            case 4: {
                final int type1 = ArticleZoneViewHolder.TYPE;

                ArticleMViewItem mViewItem = (ArticleMViewItem) zoneViewItem;
                clickListener.onArticleClicked(mViewItem.articles.getSecond());
                return;
            }
            case 5: {
                final int type2 = CoverZoneViewHolder.TYPE;

                ArticleSViewItem sViewItem = (ArticleSViewItem) zoneViewItem;
                clickListener.onArticleClicked(sViewItem.article);
                return;
            }
            case 6: {
                final int type2 = CoverZoneViewHolder.TYPE;

                // Codes 6, 9, 11 and 13 repeat the rubric logic of code 1 for the S, Xl, Xs and
                // Xxl items, each reading its own rubricTagTitle and rubricTagTarget.
                ArticleSViewItem sViewItem = (ArticleSViewItem) zoneViewItem;

                MenuItem.Type.Companion companion = MenuItem.Type.Companion;
                Hierarchy mainHierarchy = sViewItem.article.getMainHierarchy();
                MenuItem.Type type3 = companion.getMenuItemTypeByString(mainHierarchy != null ? mainHierarchy.getType() : null);
                clickListener.onMenuItemClicked(sViewItem.rubricTagTitle, sViewItem.rubricTagTarget, type3);
                return;
            }
            case 7: {
                final int type3 = LinkZoneViewHolder.TYPE;

                ArticleTitleViewItem titleViewItem = (ArticleTitleViewItem) zoneViewItem;
                // Unlike the rubric codes, the menu type here comes from the title item's own
                // targetType string rather than from an article hierarchy.
                clickListener.onMenuItemClicked(titleViewItem.title, titleViewItem.target, MenuItem.Type.Companion.getMenuItemTypeByString(titleViewItem.targetType));
                return;
            }
            case 8: {
                final int type4 = LargeCoverZoneViewHolder.TYPE;

                final ArticleXlViewItem article = (ArticleXlViewItem) zoneViewItem;
                clickListener.onArticleClicked(article.article);
                return;
            }
            case 9: {
                final int type4 = LargeCoverZoneViewHolder.TYPE;

                final ArticleXlViewItem article = (ArticleXlViewItem) zoneViewItem;

                MenuItem.Type.Companion companion = MenuItem.Type.Companion;
                Hierarchy mainHierarchy = article.article.getMainHierarchy();
                MenuItem.Type menuItemTypeByString = companion.getMenuItemTypeByString(mainHierarchy != null ? mainHierarchy.getType() : null);
                clickListener.onMenuItemClicked(article.rubricTagTitle, article.rubricTagTarget, menuItemTypeByString);
                return;
            }
            case 10: {
                final int type5 = TextZoneViewHolder.TYPE;

                final ArticleXsViewItem article = (ArticleXsViewItem) zoneViewItem;
                clickListener.onArticleClicked(article.article);
                return;
            }
            case 11: {
                final int type5 = TextZoneViewHolder.TYPE;

                final ArticleXsViewItem article = (ArticleXsViewItem) zoneViewItem;

                MenuItem.Type.Companion companion = MenuItem.Type.Companion;
                Hierarchy mainHierarchy = article.article.getMainHierarchy();
                MenuItem.Type menuItemTypeByString = companion.getMenuItemTypeByString(mainHierarchy != null ? mainHierarchy.getType() : null);

                clickListener.onMenuItemClicked(article.rubricTagTitle, article.rubricTagTarget, menuItemTypeByString);
                return;
            }
            case 12: {
                final int type5 = ZoneViewHolder.DEFAULT_INDEX;

                final ArticleXxlViewItem article = (ArticleXxlViewItem) zoneViewItem;
                clickListener.onArticleClicked(article.article);
                return;
            }
            case 13: {
                final int type5 = ZoneViewHolder.DEFAULT_INDEX;
                final ArticleXxlViewItem article = (ArticleXxlViewItem) zoneViewItem;

                MenuItem.Type.Companion companion = MenuItem.Type.Companion;
                Hierarchy mainHierarchy = article.article.getMainHierarchy();
                MenuItem.Type menuItemTypeByString = companion.getMenuItemTypeByString(mainHierarchy != null ? mainHierarchy.getType() : null);

                clickListener.onMenuItemClicked(article.rubricTagTitle, article.rubricTagTarget, menuItemTypeByString);
                return;
            }
            case 14: {
                final int type6 = ImageViewHolder.TYPE;
                final ImageViewItem articleImage = (ImageViewItem) zoneViewItem;
                final MenuItem menuItem = articleImage.menuItem;
                // The image item's MenuItem supplies the label, target and type directly, so no
                // type lookup is needed.
                clickListener.onMenuItemClicked(menuItem.getLabel(), menuItem.getTarget(), menuItem.getType());
                return;
            }
            default: {
                final int type7 = MultiTypeZoneHolder.NO_TYPE;

                // Any code not listed above, such as 15 or -1, is treated as a suggestion and
                // submits its label and query as a search.
                final SuggestionViewItem s = (SuggestionViewItem) zoneViewItem;
                clickListener.onSearchSubmitted(s.label, s.query);
            }
        }
    }
}
