// Stand-in for ExoPlayer's com.google.android.exoplayer2.drm.DrmSession (not in the build): only the
// exception type app/helpers/SharedHelpers.java builds.
package com.google.android.exoplayer2.drm;

public interface DrmSession {
    final class DrmSessionException extends java.io.IOException {
        public final int errorCode;

        public DrmSessionException(int errorCode, Throwable cause) {
            super(cause);
            this.errorCode = errorCode;
        }
    }
}
