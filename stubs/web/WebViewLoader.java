// Stand-in for Mobile Ads SDK internal, web view loader (SDK not served): members called by android/support/v4/media/h_2.java
package web;

import android.webkit.WebView;

public class WebViewLoader {
    public static void load(WebView webView, String url) {
        webView.loadUrl(url);
    }
}
