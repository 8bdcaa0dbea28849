// Stand-in for ExoPlayer extractor internal (bundled in an ads SDK), track id generator (SDK not served): members called by app/media/ImageHolder.kt
package transport;

public class IdGenerator {
}
