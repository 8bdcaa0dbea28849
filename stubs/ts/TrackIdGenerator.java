// Stand-in for ExoPlayer internal (bundled in an ads SDK), track id generator (SDK not served): members called by ads/DataHolder.kt
package ts;

public class TrackIdGenerator {
    public int trackId;

    public void generateNewId() {
        trackId++;
    }

    public int getTrackId() {
        return trackId;
    }
}
