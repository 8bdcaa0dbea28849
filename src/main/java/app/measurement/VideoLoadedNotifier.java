/*
 * Passes a video-loaded value, built from the duration and skippable flag, to the session's media
 * events object and logs the outcome. Argument and state errors are caught and logged.
 */
package app.measurement;

import media.codec.d_2;

import id.SdkLogger;

public final class VideoLoadedNotifier implements Runnable {

    public final AdSession session;
    public final float duration;
    public final boolean skippable;

    public VideoLoadedNotifier(AdSession adSession, float maxDuration, boolean isSkippable) {
        this.session = adSession;
        this.duration = maxDuration;
        this.skippable = isSkippable;
    }

    @Override
    public final void run() {
        try {
            if (session.mediaEvents == null) {
                return;
            }
            // A negative duration sends no duration: -1 gives d_2(false, null, skippable), while
            // 15.0 gives d_2(true, 15.0, skippable).
            d_2 loaded = duration >= 0.0f ? new d_2(true, Float.valueOf(duration), skippable) : new d_2(false, null, skippable);
            session.mediaEvents.D(loaded);
            SdkLogger.getInstance().logTagged("j", "trigger onVideoAdLoaded for Open Measurement SDK");
        } catch (IllegalArgumentException | IllegalStateException e) {
            SdkLogger.getInstance().logTagged("j", "Can not notify Open Measurement SDK of video ad loaded event: " + e.getMessage());
        }
    }
}
