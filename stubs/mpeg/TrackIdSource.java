// Stand-in for ExoPlayer extractor internal (bundled in an ads SDK), track id generator (SDK not served): members called by app/session/SessionController.kt
package mpeg;

public class TrackIdSource {
}
