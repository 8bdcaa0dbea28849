// Stand-in for ExoPlayer extractor internal (bundled in an ads SDK), extractor output (SDK not served): members called by app/session/SessionController.kt,
// implemented by app/helpers/SharedHelpers.java
package extractor;

public interface OutputSink {
    TrackOutput createTrackOutput(int id, int type);

    void endTracks();

    void seekMap(SeekMap seekMap);
}
