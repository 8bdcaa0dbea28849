// Stand-in for ExoPlayer extractor internal (bundled in an ads SDK), section payload reader (SDK not served): members called by app/session/SessionController.kt and app/media/ImageHolder.kt
package transport;

import extractor.DefaultDispatcher;
import extractor.OutputSink;
import media.ByteReader;
import media.TimeAdjuster;
import mediaio.ByteCursor;
import mediaio.TimestampCorrector;
import mpeg.TrackIdSource;

public interface SectionReader {
    default void setUp(TimestampCorrector adjuster, OutputSink output, TrackIdSource idGenerator) {
    }

    default void consume(ByteCursor data) {
    }

    default void onFrame(TimeAdjuster adjuster, DefaultDispatcher output, IdGenerator idGenerator) {
    }

    default void parsePackets(ByteReader packet) {
    }
}
