/*
 * Click handler that branches on kind. Kinds 0 and 1 open the rubric of the first or second
 * article of an ArticleMViewItem through FeedItemListener.onMenuItemClicked. Any other kind hands
 * its four values, with the clicked view, to CarouselView.Holder.a. The constructor stores
 * everything as Object and onClick casts by kind, so the values passed in must match the kind
 * used.
 */
package app.ui.listeners;

import android.view.View;

import app.article.ArticleMViewItem;
import app.article.ViewItem;
import app.binding.FeedItemListener;
import carousel.CarouselScope;

import com.quarilor.android.domain.models.Article;
import com.quarilor.android.domain.models.Hierarchy;
import com.quarilor.android.domain.models.MenuItem;

import io.fenteno.views.presentation.containers.CarouselView;
import io.fenteno.views.presentation.models.Component;
import io.fenteno.views.presentation.views.FentenoView;

import kotlin.jvm.functions.Function1;

public final class TagClickListener implements View.OnClickListener {
    /**
     * 0 and 1 select the rubric paths. Every other value takes the default branch.
     */
    public final int kind;
    public final Object listener;
    public final Object firstValue;
    public final Object secondValue;
    public final Object zoneItem;

    /**
     * For kinds 0 and 1, the arguments are the FeedItemListener, rubric title, rubric target and
     * the ArticleMViewItem, in the order ArticleZoneViewHolder passes them.
     */
    public TagClickListener(Object listener, Object firstValue, Object secondValue, Object zoneItem, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.zoneItem = zoneItem;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        String type = null;
        Object zoneItem = this.zoneItem;
        Object secondValue = this.secondValue;
        Object firstValue = this.firstValue;
        Object listener = this.listener;
        // A value of the wrong type for the chosen kind fails with ClassCastException only at
        // click time, not at construction.
        switch (kind) {
            case 0:
                // Rubric tag of the first article
                FeedItemListener feedItemListener = (FeedItemListener) listener;
                String title = (String) firstValue;
                String target = (String) secondValue;
                ViewItem viewItem = (ViewItem) zoneItem;
                MenuItem.Type.Companion companion = MenuItem.Type.Companion;
                // The menu type comes from the first article's main hierarchy. With no hierarchy,
                // type stays null and is passed to getMenuItemTypeByString as null.
                Hierarchy mainHierarchy = ((Article) ((ArticleMViewItem) viewItem).articles.getFirst()).getMainHierarchy();
                if (mainHierarchy != null) {
                    type = mainHierarchy.getType();
                }
                // Title and target are forwarded as given. The holder builds this listener only
                // when both are non-null.
                feedItemListener.onMenuItemClicked(title, target, companion.getMenuItemTypeByString(type));
                return;
            case 1:
                // Rubric tag of the second article
                FeedItemListener feedItemListener2 = (FeedItemListener) listener;
                String title2 = (String) firstValue;
                String target2 = (String) secondValue;
                ViewItem viewItem2 = (ViewItem) zoneItem;
                MenuItem.Type.Companion companion2 = MenuItem.Type.Companion;
                // Same as kind 0, but reads getSecond() from articles.
                Hierarchy mainHierarchy2 = ((Article) ((ArticleMViewItem) viewItem2).articles.getSecond()).getMainHierarchy();
                if (mainHierarchy2 != null) {
                    type = mainHierarchy2.getType();
                }
                feedItemListener2.onMenuItemClicked(title2, target2, companion2.getMenuItemTypeByString(type));
                return;
            // Every other kind casts the fields to Component, FentenoView, CarouselScope and
            // Function1, and forwards them with the clicked view.
            default:
                CarouselView.Holder.a((Component) listener, (FentenoView) firstValue, (CarouselScope) secondValue, (Function1) zoneItem, view);
                return;
        }
    }
}
