// Stand-in for ExoPlayer internal (bundled in an ads SDK), media format (SDK not served): members called by ads/DataHolder.kt
package format;

public class Format {
    public final String sampleMimeType;
    public final long subsampleOffsetUs;
    public Object drmInitData;

    public Format(FormatBuilder builder) {
        sampleMimeType = builder.sampleMimeType;
        subsampleOffsetUs = builder.subsampleOffsetUs;
    }
}
