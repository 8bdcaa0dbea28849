// Stand-in for an ExoPlayer internal bundled in an ads SDK (SDK not served): sample stream, members implemented by app/helpers/SharedHelpers.java
package samples;

import playback.FormatHolder;
import decoding.InputBuffer;

public interface SampleSource {
    boolean isReady();

    void maybeThrowError();

    int readSample(FormatHolder formatHolder, InputBuffer buffer, int readFlags);

    int skipData(long positionUs);
}
