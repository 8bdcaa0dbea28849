// Stand-in for ExoPlayer internal (bundled in an ads SDK), decoder counters (SDK not served): members called by app/media/ImageHolder.kt
package decoder;

public class DecoderStats {
    public void update() {
    }
}
