// Stand-in for ExoPlayer internal (bundled in an ads SDK), track output (SDK not served): members called by ads/DataHolder.kt
package extractor;

import format.Format;
import common.ParsableByteArray;

public interface TrackOutput {
    void format(Format format);

    void sampleData(int length, ParsableByteArray data);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
