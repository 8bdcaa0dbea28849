// Stand-in for Smart AdServer internal in-app browser listener (SDK not served): members called by app/session/SessionController.kt
package browser;

public interface BrowserListener {
    default void onLoadUrl(String url) {
    }

    default void onExternalUrl(String url) {
    }
}
