// Stand-in for ExoPlayer internal (bundled in an ads SDK), extractor output (SDK not served): members called by ads/DataHolder.kt
package extractor;

public interface ExtractorOutput {
    TrackOutput track(int id, int type);
}
