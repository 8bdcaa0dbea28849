/*
 * Forwards a volume and duration to the session's video events, but only when those events exist
 * and volume is positive.
 */
package app.measurement;

public final class VolumeNotifier implements Runnable {

    public final AdSession session;
    public final float volume;
    public final float duration;

    public VolumeNotifier(AdSession adSession, float volume, float duration) {
        this.session = adSession;
        this.volume = volume;
        this.duration = duration;
    }

    @Override
    public final void run() {
        try{
            // A volume of 0.0 or below fails this check, so nothing is forwarded.
            if (session.videoEvents != null && volume > 0.0f) {
                session.videoEvents.w(volume, duration);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
