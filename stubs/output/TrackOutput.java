// Stand-in for ExoPlayer internal (second bundled copy), track output (SDK not served): members called by ads/DataHolder.kt
package output;

import mediaformat.Format;
import core.ParsableByteArray;

public interface TrackOutput {
    void format(Format format);

    void sampleData(int length, ParsableByteArray data);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
