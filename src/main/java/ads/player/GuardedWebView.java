/*
 * A WebView that ignores clearView, loadUrl and loadDataWithBaseURL once its WebViewContainer
 * holder is marked destroyed. It checks that flag while holding the holder's monitor, which
 * WebViewContainer.destroy() also takes, so a load cannot run during or after destruction. It also
 * passes some key releases on to the holder's parent when that parent is an AdView.
 */
package ads.player;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

public final class GuardedWebView extends WebView {

    public final WebViewContainer holder;

    public GuardedWebView(WebViewContainer guardedView, Context context) {
        super(context);
        this.holder = guardedView;
    }

    @Override
    public final void clearView() {
        // Locking the holder makes the destroyed check and the super call one step against a
        // concurrent destroy().
        synchronized (this.holder) {
            if (!this.holder.destroyed) {
                super.clearView();
            }
        }
    }

    @Override
    public final void loadDataWithBaseURL(String str, String str2, String str3, String str4, String str5) {
        synchronized (this.holder) {
            if (!this.holder.destroyed) {
                super.loadDataWithBaseURL(str, str2, str3, str4, str5);
            }
        }
    }

    @Override
    public final void loadUrl(String str) {
        synchronized (this.holder) {
            if (!this.holder.destroyed) {
                super.loadUrl(str);
            }
        }
    }

    @Override
    public final boolean onKeyPreIme(int i, KeyEvent keyEvent) {
        boolean z = false;
        // Action 1 is a key release. Key presses, and keys other than volume up, volume down and
        // back, return false so normal dispatch continues.
        if (keyEvent.getAction() == 1) {
            boolean forward;
            if (i == KeyEvent.KEYCODE_VOLUME_DOWN || i == KeyEvent.KEYCODE_VOLUME_UP) {
                forward = true;
            } else if (i == KeyEvent.KEYCODE_BACK) {
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Back only reaches the ad view when it did not just close the soft keyboard
                forward = !inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            } else {
                forward = false;
            }
            // If the holder is not inside an AdView, nothing is forwarded and false is returned,
            // even for keys chosen for forwarding.
            if (forward && this.holder.getParent() instanceof AdView) {
                z = ((AdView) this.holder.getParent()).onKeyPreIme(i, keyEvent);
            }
        }
        return z;
    }
}
