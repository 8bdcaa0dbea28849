// Stand-in for ExoPlayer internal (bundled in an ads SDK), section payload reader (SDK not served): members called by ads/DataHolder.kt
package mpegts;

import common.ParsableByteArray;
import common.TimestampAdjuster;
import extractor.ExtractorOutput;
import ts.TrackIdGenerator;

public interface SectionReader {
    void writeSample(ParsableByteArray data);

    void startTrack(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TrackIdGenerator idGenerator);
}
