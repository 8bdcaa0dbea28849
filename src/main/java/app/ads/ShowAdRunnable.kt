package app.ads

import ad.mediation2.AdResponse
import android.view.View
import app.ui.listeners.AnimatedZoneHolder

/**
 * Shows a native ad zone once its ad is loaded, or hides it when there is none. With canAnimate
 * the zone fades in; otherwise it appears at once.
 */
class ShowAdRunnable(
    private val holder: AnimatedZoneHolder,
    private val response: AdResponse?,
    private val canAnimate: Boolean,
) : Runnable {

    override fun run() {
        val root = holder.binding.root
        if (response == null) {
            root.visibility = View.GONE
            return
        }
        root.visibility = View.VISIBLE
        holder.animateViews(arrayOf(root), true, if (canAnimate) 300L else 0L, 0L)
    }
}
