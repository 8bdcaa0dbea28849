package app.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarilor.android.presentation.ui.connection.ConnectionFragment

/**
 * Bottom sheet callback of the connection sheet: once the sheet has been swiped away, the
 * fragment's dialog is dismissed.
 */
class BottomSheetNavigationListener(
    private val fragment: ConnectionFragment
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.dismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
