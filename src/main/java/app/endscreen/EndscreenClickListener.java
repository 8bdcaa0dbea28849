/*
 * Handles two kinds of end-screen click, picked by the id given at construction. Id 0 sends the
 * call-to-action notice to the ad core held by a CoreInputHolder. Any other id sends a mute or
 * unmute intent for a DynamicPlayerComponent.
 */
package app.endscreen;

import android.view.View;

import playercontrols.PlayerEventHandler;

public final class EndscreenClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final Object target;

    /**
     * The type of obj must match i: CoreInputHolder for 0 and DynamicPlayerComponent otherwise, or
     * the cast in onClick fails.
     */
    public EndscreenClickListener(Object obj, int i) {
        this.$r8$classId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$r8$classId;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((tv.teads.sdk.core.e_2) ((CoreInputHolder) obj).core).b_4.c(tv.teads.sdk.core.e_2.c("notifyEndScreenCtaClicked()"));
                return;
            default:
                DynamicPlayerComponent dynamicPlayerComponent = (DynamicPlayerComponent) obj;
                PlayerEventHandler playerEventHandler = dynamicPlayerComponent.playerController;
                // The player counts as muted when volume is 0 or the muted flag is set. For
                // example, volume 0.5 with muted false sends a mute intent, while volume 0 sends
                // an unmute intent.
                boolean z2 = !(playerEventHandler.volume != 0.0f && !playerEventHandler.muted);
                tv.teads.sdk.core.e_2 adCore = (tv.teads.sdk.core.e_2) dynamicPlayerComponent.adCore;
                if (z2) {
                    adCore.b_4.c(tv.teads.sdk.core.e_2.c("notifyPlayerUnmuteIntent()"));
                    return;
                } else {
                    adCore.b_4.c(tv.teads.sdk.core.e_2.c("notifyPlayerMuteIntent()"));
                    return;
                }
        }
    }
}
