package app.ui.listeners;

import android.view.View;

import app.article.ArticleItem;
import app.article.ArticleSliderItem;
import app.article.ImageItem;
import app.article.ItemBase;
import app.article.MenuItemViewItem;
import app.article.MenuServiceItem;
import app.article.QuickActionItem;
import app.article.SpeakingSliderItem;
import app.binding.FeedItemListener;

import com.quarilor.android.domain.models.MenuItem;

/**
 * Click listener individuel par [ItemBase]
 */
public final class ItemClickListener implements View.OnClickListener {

    /** nature de l'item, choisit le callback à déclencher */
    public final int kind;
    /** listener de clic global */
    public final FeedItemListener clickListener;
    /** item à traiter */
    public final ItemBase item;

    /**
     * Crée un listener pour un item précis d'un flux.
     * @param clickListener callback global de navigation de l'écran
     * @param item item auquel le listener est rattaché
     * @param kind nature de l'item
     */
    public ItemClickListener(FeedItemListener clickListener, ItemBase item, int kind) {
        this.kind = kind;
        this.clickListener = clickListener;
        this.item = item;
    }

    /**
     * Déclenche le callback global approprié selon la nature de l'item cliqué.
     * @param v vue cliquée
     */
    @Override
    public final void onClick(View v) {
        final ItemBase it = this.item;
        // kind must match the concrete item type: 0 ArticleSliderItem, 1 SpeakingSliderItem, 2
        // ImageItem, 3 MenuServiceItem, 4 MenuItemViewItem, 5 ArticleItem. The constructor does
        // not check this, so a mismatched pair only fails with ClassCastException when the view is
        // clicked.
        switch (this.kind) {
            case 0:
                clickListener.onArticleClicked(((ArticleSliderItem) it).article);
                return;
            case 1:
                clickListener.onArticleClicked(((SpeakingSliderItem) it).article);
                return;
            case 2:
                clickListener.onItemClicked((ImageItem) it);
                return;
            // Menu services, menu items and quick actions all go through onMenuItemClicked with
            // their label, target and target type.
            case 3: {
                String label = ((MenuServiceItem) it).label;
                String target = ((MenuServiceItem) it).target;
                MenuItem.Type targetType = ((MenuServiceItem) it).targetType;
                clickListener.onMenuItemClicked(label, target, targetType);
                return;
            }
            case 4: {
                String label = ((MenuItemViewItem) it).label;
                String target = ((MenuItemViewItem) it).target;
                MenuItem.Type targetType = ((MenuItemViewItem) it).targetType;
                clickListener.onMenuItemClicked(label, target, targetType);
                return;
            }
            case 5:
                clickListener.onArticleClicked(((ArticleItem) it).article);
                return;
            // Every unlisted kind, including negative values, is cast to QuickActionItem and
            // opened as a menu target.
            default: {
                String label = ((QuickActionItem) it).label;
                String target = ((QuickActionItem) it).target;
                MenuItem.Type targetType = ((QuickActionItem) it).targetType;
                clickListener.onMenuItemClicked(label, target, targetType);
                return;
            }
        }
    }

}
