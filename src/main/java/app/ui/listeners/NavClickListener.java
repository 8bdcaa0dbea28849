package app.ui.listeners;

import android.view.View;

import app.binding.FeedItemListener;

/**
 * Click listener centralisant la navigation de l'écran d'article.
 */
public final class NavClickListener implements View.OnClickListener {

    /** indice de l'action de navigation à déclencher */
    public final int kind;
    /** listener de clic global déclenché */
    public final FeedItemListener clickListener;

    /**
     * Crée un listener de navigation pour l'écran hôte.
     * @param clickListener callback global de navigation de l'écran
     * @param kind indice de l'action de navigation
     */
    public NavClickListener(FeedItemListener clickListener, int kind) {
        this.kind = kind;
        this.clickListener = clickListener;
    }

    /**
     * Déclenche l'action de navigation correspondant à [kind].
     * @param v vue cliquée (UI Android)
     */
    @Override
    public final void onClick(View v) {
        // 0 closes and 1 sends a fixed tag. Kinds 2 and 3 both open login. Kind 4 and every other
        // value, negative included, trigger onRefresh2.
        switch(this.kind) {
            case 0:
                clickListener.onCloseClicked();
                return;
            case 1:
                clickListener.onTagClicked("pw_video_article");
                return;
            case 2:
                clickListener.onLoginClicked();
                return;
            case 3:
                clickListener.onLoginClicked();
                return;
            case 4:
                clickListener.onRefresh2();
                return;
            default:
                clickListener.onRefresh2();
                return;
        }
    }

}
