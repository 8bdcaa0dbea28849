// Stand-in for ExoPlayer extractor internal (bundled in an ads SDK), binary-search timestamp seeker (SDK not served): members called by app/session/SessionController.kt and app/media/ImageHolder.kt
package extractor;

import com.google.android.gms.internal.ads.un1;

public interface TimestampSearcher {
    default un1 searchForTimestamp(InputSource input, long targetTimestamp) throws java.io.IOException {
        return un1.f;
    }

    default un1 readStream(InputSource input, long targetTimestamp) throws java.io.IOException {
        return un1.f;
    }

    default void onSeekFinished() {
    }

    default void clearBuffer() {
    }
}
