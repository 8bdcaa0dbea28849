// Stand-in for Smart AdServer internal in-app browser screen (SDK not served): members called by app/session/SessionController.kt
package browser;

import android.app.Activity;

public class BrowserScreen {
    public Activity activity;

    public BrowserScreen(Activity activity) {
        this.activity = activity;
    }
}
