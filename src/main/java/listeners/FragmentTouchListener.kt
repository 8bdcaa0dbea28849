package listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.quarilor.android.presentation.ui.search.SearchFragment

/**
 * Touch listener of the search results (kind 2, the only kind in use): touching the list takes
 * the focus off the search field, which puts the keyboard away. The touch is not consumed, so the
 * list still scrolls.
 */
class FragmentTouchListener(
    private val fragment: SearchFragment,
    private val kind: Int
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN && fragment.hasFocus) {
            fragment.setSearchFocus(false)
        }
        return false
    }
}
