// Stand-in for Teads' bundled ExoPlayer data source (SDK not served): members called by app/session/SessionController.kt
package tv.teads.android.exoplayer2.upstream;

import java.io.IOException;

public class HttpDataSource {
    public static class HttpDataSourceException extends IOException {
        public HttpDataSourceException(String message) {
            super(message);
        }
    }
}
