package app.dispatch3

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener of an embedded web view that must not scroll by itself: drag moves are consumed,
 * so they scroll the list holding the view, while taps still reach the page.
 */
class ConsumeTouchListener(val kind: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean = event.action == MotionEvent.ACTION_MOVE
}
