// Stand-in for ExoPlayer extractor internal (bundled in an ads SDK), program map table reader (SDK not served): members called by app/session/SessionController.kt
package transport;

public class ProgramTableReader {
    public final StreamExtractor extractor;
    public final int pid;

    public ProgramTableReader(StreamExtractor extractor, int pid) {
        this.extractor = extractor;
        this.pid = pid;
    }
}
