// Stand-in for ExoPlayer internal (second bundled copy), extractor output (SDK not served): members called by ads/DataHolder.kt
package output;

public interface ExtractorOutput {
    TrackOutput track(int id, int type);
}
