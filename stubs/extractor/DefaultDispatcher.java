// Stand-in for ExoPlayer extractor internal (bundled in an ads SDK), extractor output (SDK not served): members called by app/media/ImageHolder.kt
package extractor;

public interface DefaultDispatcher {
}
