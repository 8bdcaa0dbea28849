package app.measurement;

import android.view.View;

import com.google.android.gms.internal.ads.rd_2;

import java.util.List;

/**
 * Viewability measurement session of one ad view. The event handles stay null while no
 * measurement library is bundled.
 */
public final class AdSession {
    public final OmSdkProvider provider;
    public final View adView;
    public final List obstructions;
    public final boolean isVideo;
    public final boolean isOverlay;
    public final rd_2 mediaEvents;
    public Object videoEvents;
    public Object nativeSession;
    public Object tracker;
    /** Whether the ad was on screen when last reported. */
    public volatile boolean visible;

    public AdSession(OmSdkProvider provider, rd_2 mediaEvents, View adView, List obstructions, boolean isVideo, boolean isOverlay) {
        this.provider = provider;
        this.mediaEvents = mediaEvents;
        this.adView = adView;
        this.obstructions = obstructions;
        this.isVideo = isVideo;
        this.isOverlay = isOverlay;
    }

    /** Ends the session; the view is no longer measured. */
    public final void end() {
        provider.sessions.remove(adView);
    }
}
