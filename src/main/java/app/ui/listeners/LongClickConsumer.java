package app.ui.listeners;

import android.view.View;

/**
 * Traite les appuis longs justement pour les empêcher
 */
public final class LongClickConsumer implements View.OnLongClickListener {

    /**
     * consomme l'événement en bloquant la propagation
     */
    @Override
    public final boolean onLongClick(View v) {
        // consommé : le menu contextuel ne doit pas s'ouvrir
        return true;
    }

}
