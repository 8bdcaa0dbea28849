// Stand-in for Mobile Ads SDK internal, web view settings (SDK not served): members called by android/support/v4/media/h_2.java
package connection;

import android.webkit.CookieManager;

public class ConnectionSettings {
    public CookieManager getCookieManager() {
        try {
            return CookieManager.getInstance();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
