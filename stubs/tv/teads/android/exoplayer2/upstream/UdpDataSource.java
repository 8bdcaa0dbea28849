// Stand-in for Teads' bundled ExoPlayer data source (SDK not served): members called by app/session/SessionController.kt
package tv.teads.android.exoplayer2.upstream;

import java.io.IOException;

public class UdpDataSource {
    public static class UdpDataSourceException extends IOException {
        public UdpDataSourceException(String message) {
            super(message);
        }
    }
}
