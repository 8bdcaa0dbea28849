package util

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller that snaps the target to the top of the list and covers an inch of the screen in
 * millisPerInch milliseconds.
 */
class ScrollToTopScroller(context: Context, private val millisPerInch: Float) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
        millisPerInch / displayMetrics.densityDpi
}
