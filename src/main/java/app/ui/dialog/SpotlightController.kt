package app.ui.dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Default sheet callback of FullscreenBottomSheetFragment: a fullscreen sheet that settles half
 * open or collapsed is opened fully again.
 */
class SpotlightController : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
