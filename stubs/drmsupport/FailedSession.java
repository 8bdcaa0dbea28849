// Stand-in for an ExoPlayer internal bundled in an ads SDK (SDK not served): DRM session that failed with an error, made by app/helpers/SharedHelpers.java
package drmsupport;

import com.google.android.exoplayer2.drm.DrmSession;

public final class FailedSession implements SessionHandle {
    public final DrmSession.DrmSessionException error;

    public FailedSession(DrmSession.DrmSessionException error) {
        this.error = error;
    }
}
