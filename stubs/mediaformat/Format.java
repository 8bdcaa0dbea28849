// Stand-in for ExoPlayer internal (second bundled copy), media format (SDK not served): members called by ads/DataHolder.kt
package mediaformat;

public class Format {
    public final String sampleMimeType;
    public final long subsampleOffsetUs;

    public Format(FormatBuilder builder) {
        sampleMimeType = builder.sampleMimeType;
        subsampleOffsetUs = builder.subsampleOffsetUs;
    }
}
