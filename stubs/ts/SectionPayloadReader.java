// Stand-in for ExoPlayer internal (second bundled copy), section payload reader (SDK not served): members called by ads/DataHolder.kt
package ts;

import core.ParsableByteArray;
import core.TimestampAdjuster;
import output.ExtractorOutput;

public interface SectionPayloadReader {
    void writeBuffer(ParsableByteArray data);

    void startSampleTrack(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TrackIdGenerator idGenerator);
}
