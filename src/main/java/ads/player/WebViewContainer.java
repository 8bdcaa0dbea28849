/*
 * Wraps a GuardedWebView in a RelativeLayout, configures it for scripted media, and forwards
 * client, touch and background calls to it. destroy() synchronizes on this container, the same
 * monitor GuardedWebView takes before loading. Once destroyed is set, later loads and clearView
 * calls never reach the web view, and repeated destroy calls return at once.
 */
package ads.player;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import logging.LogProvider;

public class WebViewContainer extends RelativeLayout {

    public final GuardedWebView webView;

    public boolean destroyed = false;

    public boolean ready = false;

    public boolean finished = false;

    public WebViewContainer(Context context) {
        super(context);
        webView = new GuardedWebView(this, context);

        // Enables JavaScript, plugins, DOM storage and media playback without a user gesture.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDomStorageEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        // -1 is MATCH_PARENT for both dimensions, so the web view fills the container.
        addView(webView, new LayoutParams(-1, -1));
        // Calls the superclass directly because the override below would colour only the web view.
        // This leaves the container itself transparent.
        super.setBackgroundColor(0);
    }

    public final void addJsInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }


    /**
     * Only the inner web view takes the colour; the container keeps the transparent background set
     * in the constructor.
     */
    @Override
    public void setBackgroundColor(int color) {
        webView.setBackgroundColor(color);
    }

    public void setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client);
    }

    public void setWebChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    /**
     * Touch listeners go to the web view, since it covers the container and receives the touches.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        webView.setOnTouchListener(listener);
    }

    public WebSettings getSettings() {
        return webView.getSettings();
    }

    public final synchronized void destroy() {
        LogProvider.getLogger().logTagged("r1", "onDestroy called on webview: " + this);
        if (destroyed) {
            return;
        }
        destroyed = true;
        // Clients are detached before destroy(), so the destroyed view no longer calls back into
        // them.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
    }
}
