// Stand-in for ExoPlayer extractor internal (bundled in an ads SDK), section reader wrapper (SDK not served): members called by app/session/SessionController.kt
package transport;

public class SectionBuffer {
    public final Object reader;

    public SectionBuffer(Object reader) {
        this.reader = reader;
    }
}
