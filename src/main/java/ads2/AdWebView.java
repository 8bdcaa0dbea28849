/*
 * Wraps a WebView in a StatePublisher built with argument 1, turning JavaScript on first if it is
 * off; a null view skips that check.
 */
package ads2;

import android.webkit.WebView;

import publisher.StatePublisher;

public final class AdWebView extends StatePublisher {

    public AdWebView(WebView webView) {
        super(1);
        if (webView != null && !webView.getSettings().getJavaScriptEnabled()) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
        this.setWebView(webView);
    }
}
