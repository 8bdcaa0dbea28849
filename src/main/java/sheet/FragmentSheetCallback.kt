package sheet

import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet callback of a full-screen sheet (kind 3: the favorites sheet): once the sheet has
 * been swiped away, the dialog fragment is dismissed.
 */
class FragmentSheetCallback(
    private val fragment: DialogFragment,
    private val kind: Int
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.dismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
