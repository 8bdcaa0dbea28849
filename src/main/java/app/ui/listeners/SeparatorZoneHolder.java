package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.article.TwoColumnsViewItem;
import app.article.ViewItem;
import app.binding.FeedAdapter;
import app.binding.FeedItemListener;
import app.databinding.MenuTwoColumnsBinding;

/**
 * Holder de zone à deux colonnes de menus
 */
public final class SeparatorZoneHolder extends BaseZoneViewHolder {

    /** tableau typé pour ne pas le recréer à chaque appel de [getSeparatorViews] */
    public final View[] separatorViews;
    /** vide en permanence (pas de titre dans ce type de zone) */
    public final AppCompatTextView[] textViews;
    /** binding de la vue construite via [MenuTwoColumnsBinding] */
    public final MenuTwoColumnsBinding binding;

    /**
     * Crée le holder à partir du binding de la vue de zone.
     * @param binding binding de la [View] racine de la zone
     */
    public SeparatorZoneHolder(MenuTwoColumnsBinding binding) {
        // Passes false and 6 unchanged to BaseZoneViewHolder, the same pair used by
        // AnimatedZoneHolder.
        super(binding.getRoot(), false, 6);
        this.binding = binding;
        // Built once, so every call to getSeparatorViews returns this same one-element array.
        this.separatorViews = new View[]{binding.separator.separatorView};
        this.textViews = new AppCompatTextView[0];
    }

    /**
     * @return séparateur unique de la zone
     */
    @Override
    public final View[] getSeparatorViews() {
        return this.separatorViews;
    }

    /**
     * @return tableau vide : ces zones n'ont pas de titre
     */
    @Override
    public final AppCompatTextView[] getTitleViews() {
        return this.textViews;
    }

    /**
     * Crée l'adapter si besoin puis soumet la liste des items de menu.
     * @param zoneViewItem modèle d'affichage de la zone, attendu comme [TwoColumnsViewItem]
     * @param clickListener listener de navigation de l'écran hôte
     */
    @Override
    public final void bind(ViewItem zoneViewItem, FeedItemListener clickListener) {
        super.bind(zoneViewItem, clickListener);
        // Any other ViewItem only gets the base binding, and the list keeps whatever it showed
        // before.
        if(zoneViewItem instanceof TwoColumnsViewItem) {
            // The adapter is created only on the first bind. Later binds reuse it, so the listener
            // captured then stays even if a different one is passed later.
            if(this.binding.recyclerView.getAdapter() == null) {
                this.binding.recyclerView.setAdapter(new FeedAdapter(clickListener));
            }
            FeedAdapter adapter = null;
            RecyclerView.Adapter<?> baseAdapter = this.binding.recyclerView.getAdapter();
            // An adapter of another type set on the list is left in place, and no items are
            // submitted to it.
            if(baseAdapter instanceof FeedAdapter) {
                adapter = (FeedAdapter)baseAdapter;
            }
            if(adapter != null) {
                adapter.submitItems(((TwoColumnsViewItem)zoneViewItem).items);
            }
        }
    }

}
