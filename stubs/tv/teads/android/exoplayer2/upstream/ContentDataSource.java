// Stand-in for Teads' bundled ExoPlayer data source (SDK not served): members called by app/session/SessionController.kt
package tv.teads.android.exoplayer2.upstream;

import java.io.IOException;

public class ContentDataSource {
    public static class ContentDataSourceException extends IOException {
        public ContentDataSourceException(String message) {
            super(message);
        }
    }
}
