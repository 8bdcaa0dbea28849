/*
 * Runs one of three updates chosen by kind. target must be the type that kind expects, or the cast
 * throws ClassCastException.
 */
package app.measurement;

import ads.player.AdView;
import ads.player.RotatingView;

public final class ViewUpdater implements Runnable {

    public final int kind;
    public final Object target;
    public final float value;

    public ViewUpdater(Object target, int kind, float value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        float value = this.value;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                AdSession adSession = (AdSession) target;
                try {
                    if (adSession.videoEvents != null) {
                        adSession.videoEvents.x(value);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                AdView adView = (AdView) target;
                // Moves the ad view to y = value and makes it fully opaque at once, since a
                // duration of 0 applies the change immediately. It then closes the view's MRAID
                // controller.
                adView.animate().y(value).alpha(1.0f).setDuration(0L).start();
                adView.getMRAIDController().close();
                return;
            // Any kind other than 0 or 1 treats target as a RotatingView and sets its content
            // rotation to value degrees.
            default:
                ((RotatingView) target).content.setRotation(value);
                return;
        }
    }
}
