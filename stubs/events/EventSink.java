// Stand-in for ExoPlayer event listener (bundled in an ads SDK) (SDK not served): members called by app/session/SessionController.kt
package events;

public interface EventSink {
}
