// Stand-in for ExoPlayer internal (second bundled copy), media format builder (SDK not served): members called by ads/DataHolder.kt
package mediaformat;

public class FormatBuilder {
    public String sampleMimeType;
    public long subsampleOffsetUs = Long.MAX_VALUE;

    public FormatBuilder() {
    }

    public FormatBuilder(Format format) {
        sampleMimeType = format.sampleMimeType;
        subsampleOffsetUs = format.subsampleOffsetUs;
    }
}
