package app.ui.listeners;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.appcompat.widget.AppCompatTextView;

import ad.mediation2.AdResponse;

import app.ads.ShowAdRunnable;
import app.article.ViewItem;
import app.binding.FeedItemListener;
import app.databinding.SmartAdNativeBinding;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holder de zone feed affichant une publicité native.
 * Gère également l'ouverture du lien associé via un [MultiClickListener].
 */
public final class AnimatedZoneHolder extends BaseZoneViewHolder {

    /** URL de la publicité, renseignée à l'appel de [showAd] */
    public String url;
    /** animateur de la vue */
    public ValueAnimator animator;
    /** vide en permanence (pas de titre dans ce type de zone) */
    public final AppCompatTextView[] textViews;
    public static final int LAYOUT_FLAG = 0;
    /** binding de la vue construite via [SmartAdNativeBinding] */
    public final SmartAdNativeBinding binding;
    /** animations créées par [animateViews] */
    public final ArrayList<ViewPropertyAnimator> pendingAnimators;

    /**
     * Crée le holder à partir du binding de la vue de zone.
     * @param binding binding de la [View] racine de la zone
     */
    public AnimatedZoneHolder(SmartAdNativeBinding binding) {
        // Passes false and 6 unchanged to BaseZoneViewHolder, the same pair used by
        // SeparatorZoneHolder.
        super(binding.getRoot(), false, 6);
        this.binding = binding;
        this.textViews = new AppCompatTextView[0];
        this.pendingAnimators = new ArrayList<>();
    }

    /**
     * @return `null` : pas de séparateur dans ce type de zone
     */
    @Override
    public final View[] getSeparatorViews() {
        // Returns null rather than an empty array, unlike getTitleViews, so callers must handle
        // null.
        return null;
    }

    /**
     * @return tableau vide : ces zones n'ont pas de titre
     */
    @Override
    public final AppCompatTextView[] getTitleViews() {
        return this.textViews;
    }

    /**
     * Lie le holder puis pose un [MultiClickListener] d'ouverture du lien sur
     * la racine de la vue.
     * @param zoneViewItem modèle d'affichage de la zone
     * @param clickListener listener de navigation de l'écran hôte (capté)
     */
    @Override
    public final void bind(ViewItem zoneViewItem, FeedItemListener clickListener) {
        super.bind(zoneViewItem, clickListener);
        // A new listener replaces the previous one on every bind. It reads url at click time, so
        // clicks follow the latest showAd.
        this.binding.getRoot().setOnClickListener(new MultiClickListener(2, this, clickListener));
    }

    /**
     * Anime l'opacité d'un ensemble de vues vers 0 ou 1.
     * @param views vues à animer
     * @param visible true = fade-in, false = fade-out
     * @param durationMs durée de l'animation
     * @param startDelayMs délai avant démarrage
     */
    public final void animateViews(View[] views, boolean visible, long durationMs, long startDelayMs) {
        // Targets alpha 1 for fade-in and 0 for fade-out. For example, (views, false, 300, 100)
        // fades to 0 over 300 ms after a 100 ms delay.
        for(View view : views) {
            ViewPropertyAnimator animator = view.animate().alpha(visible ? 1f : 0f).setDuration(durationMs);
            animator = animator.setStartDelay(startDelayMs);
            pendingAnimators.add(animator);
        }
        // Iterates the whole list, which is never cleared here, so animators added by earlier
        // calls are started again too.
        Iterator<ViewPropertyAnimator> iterator = pendingAnimators.iterator();
        while(iterator.hasNext()) {
            iterator.next().start();
        }
    }

    /**
     * Affiche la pub chargée.
     * @param response réponse (null si nous n'avons pas de pub)
     * @param canAnimate si la pub doit s'animer ou apparaître directement
     */
    public final void showAd(AdResponse response, boolean canAnimate) {
        // url changes immediately, before the posted display runs, so a click in between already
        // uses the new link. A null response clears it.
        url = response != null ? response.clickUrl : null;
        // Display is posted to the root view's queue, so it runs on the UI thread even when showAd
        // is called from another thread.
        this.binding.getRoot().post(new ShowAdRunnable(this, response, canAnimate));
    }

}
