// Stand-in for Teads' bundled ExoPlayer data source (SDK not served): members called by app/session/SessionController.kt
package tv.teads.android.exoplayer2.upstream;

import java.io.IOException;

public class FileDataSource {
    public static class FileDataSourceException extends IOException {
        public FileDataSourceException(String message) {
            super(message);
        }
    }
}
