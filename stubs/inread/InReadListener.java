// Stand-in for Teads SDK internal in-read player listener (SDK not served): members called by app/session/SessionController.kt
package inread;

public interface InReadListener {
    default void onClosed() {
    }

    default void onAdClicked() {
    }

    default void onAdCollapsedFromFullscreen() {
    }

    default void onAdError(int code, String description) {
    }

    default void onAdExpandedToFullscreen() {
    }

    default void onAdImpression() {
    }

    default void onPlaybackPause() {
    }

    default void onPlaybackPlay() {
    }

    default void update() {
    }
}
