/*
 * Runnable that, when run, loads the stored URL into the stored WebView; the action code does not
 * affect what happens.
 */
package app.webview;

import android.webkit.WebView;

public final class UrlLoader implements Runnable {
    public final int action;
    public final WebView webView;
    public final String url;

    public UrlLoader(WebView webView, String url, int action) {
        this.action = action;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final void run() {
        // both actions load the same url
        switch (this.action) {
            case 0:
                // WebView methods such as loadUrl must be called on the view's UI thread, so
                // whoever runs this Runnable has to run it there.
                this.webView.loadUrl(this.url);
                return;
            default:
                this.webView.loadUrl(this.url);
                return;
        }
    }
}
