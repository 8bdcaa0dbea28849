// Stand-in for the paywall SDK's io.fenteno.views.presentation.PLYPresentationView (SDK not served
// by the registry): a plain empty placeholder view.
package io.fenteno.views.presentation

import android.content.Context
import android.widget.FrameLayout

class PLYPresentationView(context: Context) : FrameLayout(context) {
    /** The placeholder has nothing to load, so it reports loaded at once. */
    fun setCallbackPaywallLoaded(callback: (Boolean) -> Unit) {
        callback(true)
    }
}
