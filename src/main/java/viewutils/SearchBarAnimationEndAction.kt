package viewutils

import android.view.View
import com.quarilor.android.presentation.ui.search.SearchFragment

/**
 * End action of the search bar animations. Once the bar has been hidden, the animated view (when
 * one is given) is made invisible, so it no longer takes touches.
 */
class SearchBarAnimationEndAction(
    private val show: Boolean,
    private val fragment: SearchFragment,
    private val view: View?
) : Runnable {
    override fun run() {
        if (!show) {
            view?.visibility = View.INVISIBLE
        }
    }
}
