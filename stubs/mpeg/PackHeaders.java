// Stand-in for ExoPlayer extractor internal (bundled in an ads SDK), program stream pack header reader (SDK not served): members called by app/session/SessionController.kt
package mpeg;

import mediaio.ByteCursor;

public final class PackHeaders {
    private PackHeaders() {
    }

    public static long readScr(ByteCursor buffer) {
        return -9223372036854775807L;
    }
}
