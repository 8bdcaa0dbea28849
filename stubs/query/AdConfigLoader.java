// Stand-in for Mobile Ads SDK internal, query info loader (SDK not served): members called by android/support/v4/media/h_2.java
package query;

import android.content.Context;
import android.webkit.WebView;

public class AdConfigLoader {
    public Context context;
    public WebView webView;
}
