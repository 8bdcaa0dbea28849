// Stand-in for ExoPlayer's com.google.android.exoplayer2.drm.UnsupportedDrmException (not in the build):
// the no-argument form app/helpers/SharedHelpers.java throws.
package com.google.android.exoplayer2.drm;

public final class UnsupportedDrmException extends Exception {
    public UnsupportedDrmException() {
    }
}
