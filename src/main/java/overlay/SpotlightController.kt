package overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import app.ui.state.ErrorState

/**
 * Shows an error state's layout over a screen's root view, with its retry button wired. One
 * overlay at a time: showing another replaces the first.
 */
class SpotlightController(val kind: Int) {

    /** The overlay shown now, or null. */
    var view: View? = null
        private set

    /** The error state shown now, or null. */
    var state: ErrorState? = null
        private set

    private var container: ViewGroup? = null
    private var scope: LifecycleCoroutineScope? = null
    private var inflater: LayoutInflater? = null
    private var topMargin = 0

    val hasContent: Boolean
        get() = view != null

    /** Binds the overlay to the screen's root; call again for each new view of the screen. */
    fun attach(container: ViewGroup, scope: LifecycleCoroutineScope, inflater: LayoutInflater) {
        this.container = container
        this.scope = scope
        this.inflater = inflater
    }

    /** Removes the overlay and forgets the screen's views. */
    fun clear() {
        hide()
        container = null
        scope = null
        inflater = null
    }

    /** Shows the error's layout; its button runs onRetry. */
    fun show(error: ErrorState, onRetry: () -> Unit) {
        val container = container ?: return
        val inflater = inflater ?: return
        hide()
        val overlay = inflater.inflate(error.layoutRes, container, false)
        overlay.findViewById<View>(error.buttonId)?.setOnClickListener { onRetry() }
        (overlay.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = topMargin
        container.addView(overlay)
        view = overlay
        state = error
    }

    /** Same as [show], for callers that report an error with a retry listener. */
    fun notifyError(error: ErrorState, onClickListener: View.OnClickListener) {
        show(error) { onClickListener.onClick(view) }
    }

    fun hide() {
        view?.let { container?.removeView(it) }
        view = null
        state = null
    }

    /** Space kept above the overlay, e.g. for a toolbar drawn over the screen. */
    fun setTopMargin(margin: Int) {
        topMargin = margin
        view?.let { overlay ->
            (overlay.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = margin
                overlay.layoutParams = it
            }
        }
    }
}
