// Stand-in for ExoPlayer internal (bundled in an ads SDK), section reader wrapper (SDK not served): members called by app/media/ImageHolder.kt
package transport;

public class AdListener {
    public final Object reader;

    public AdListener(Object reader) {
        this.reader = reader;
    }
}
