/*
 * Replay button handler. It sends a restart intent to the ad core and then hides the end screen,
 * which posts the visibility change to the UI thread unless the view is already gone.
 */
package app.endscreen;

import android.view.View;

public final class RestartClickListener implements View.OnClickListener {
    public final EndscreenView endscreen;
    public final CoreInputHolder input;

    public RestartClickListener(EndscreenView endscreenView, CoreInputHolder coreInputHolder) {
        this.endscreen = endscreenView;
        this.input = coreInputHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((tv.teads.sdk.core.e_2) this.input.core).b_4.c(tv.teads.sdk.core.e_2.c("notifyPlayerRestartIntent()"));
        this.endscreen.hide();
    }
}
