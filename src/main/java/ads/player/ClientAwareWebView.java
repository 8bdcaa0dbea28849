/*
 * Keeps wrappers stored on the owning AdView as the only clients installed on the web view. The
 * first call of each kind creates and installs the wrapper, and every call, first or later, sets
 * the client that the wrapper holds.
 */
package ads.player;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import webclient.ChromeClientWrapper;
import webclient.WebClientWrapper;

public final class ClientAwareWebView extends WebViewContainer {
    public final AdView view;

    public ClientAwareWebView(AdView adView, Context context, Context context2) {
        super(context);
        this.view = adView;
    }

    @Override
    public final void setWebChromeClient(WebChromeClient webChromeClient) {
        // Later calls skip this block, so the platform keeps one chrome client wrapper and a new
        // client only replaces its inner target.
        if (this.view.chromeClientWrapper == null) {
            this.view.chromeClientWrapper = new ChromeClientWrapper();
            this.view.chromeClientWrapper.adView = this.view;
            super.setWebChromeClient(this.view.chromeClientWrapper);
        }
        this.view.chromeClientWrapper.chromeClient = webChromeClient;
    }

    @Override
    public final void setWebViewClient(WebViewClient webViewClient) {
        // The web view client follows the same once-only pattern.
        if (this.view.webClientWrapper == null) {
            this.view.webClientWrapper = new WebClientWrapper();
            this.view.webClientWrapper.adView = this.view;
            super.setWebViewClient(this.view.webClientWrapper);
        }
        this.view.webClientWrapper.client = webViewClient;
    }
}
