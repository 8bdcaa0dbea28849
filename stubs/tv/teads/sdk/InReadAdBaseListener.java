// Stand-in for Teads SDK in-read ad listener (SDK not served): members called by app/session/SessionController.kt
package tv.teads.sdk;

public interface InReadAdBaseListener {
    void onAdClicked();

    void onAdClosed();

    void onAdCollapsedFromFullscreen();

    void onAdError(int code, String description);

    void onAdExpandedToFullscreen();

    void onAdImpression();
}
