// Stand-in for Teads SDK internal, web bridge (SDK not served): members called by android/support/v4/media/h_2.java
package bridge;

import android.webkit.WebView;

public class WebBridge {
    public WebView webView;

    public static WebView getWebView(WebBridge bridge) {
        return bridge.webView;
    }
}
