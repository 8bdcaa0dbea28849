// Stand-in for Teads SDK internal, web view container (SDK not served): members called by android/support/v4/media/h_2.java
package adplayer;

import android.webkit.WebView;

public class WebViewContainer {
    public WebView webView;
    public boolean loading;
    public boolean loaded;
}
