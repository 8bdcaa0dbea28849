/*
 * Singleton focus watcher that tells every registered web view whether the app is foregrounded and
 * reports window focus from the registered views. onChanged calls the bridge's setState on each
 * view whose WebView reference is still set, passing foregrounded or backgrounded. hasFocus
 * returns true as soon as any registered view still exists and has window focus.
 */
package app.webview;

import android.view.View;

import bridge.NativeBridge;
import focus.FocusWatcher;
import tracking.ViewNode;
import viewstate.ViewState;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class WebViewFocusNotifier extends FocusWatcher {

    public static final WebViewFocusNotifier INSTANCE = new WebViewFocusNotifier();

    public WebViewFocusNotifier() {
        super(1);
    }

    @Override
    public final void onChanged(boolean foregrounded) {
        // Iterates a read-only wrapper over the registry's views, so nothing can be removed
        // through this iterator.
        for (Iterator iterator = Collections.unmodifiableCollection(ViewRegistry.INSTANCE.views).iterator(); iterator.hasNext();) {
            ViewNode node = (ViewNode) iterator.next();
            ViewState viewState = node.state;
            // Views whose WebView reference yields null are skipped and get no state message.
            if (viewState.webViewRef.get() != null) {
                if (foregrounded) {
                    NativeBridge.callFunction(viewState.getBridge(), "setState", "foregrounded");
                } else {
                    NativeBridge.callFunction(viewState.getBridge(), "setState", "backgrounded");
                }
            }
        }
    }

    @Override
    public final boolean hasFocus() {
        for (ViewNode node : (Collection<ViewNode>) ViewRegistry.INSTANCE.getViews()) {
            // A view reference that yields null is skipped rather than counted as focused.
            View view = (View) node.viewRef.get();
            if (view != null && view.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }
}
