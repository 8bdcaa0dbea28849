/*
 * Makes a BottomSheetDialog fill the screen edge to edge once it is shown. It sets the window
 * animation and turns off system-window fitting on the window, the coordinator, the container and
 * the sheet. It routes the container's insets to the owning fragment, rounds the sheet's corners,
 * and forces the sheet to full size and the expanded state. The owner supplies both the insets
 * listener and the sheet callback.
 */
package app.ui.dialog

import android.content.DialogInterface
import dimens.toPx
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quarilor.android.R
import util.applyCornerRadii

class BottomSheetShowListener(val owner: FullscreenBottomSheetFragment) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        // The as? cast yields null for any other dialog type, and every later step is then skipped
        // through the ?. chains.
        val bd = (di as? BottomSheetDialog)
        bd?.window?.apply {
            setWindowAnimations(R.style.FullscreenDialogAnimation)
            // With decor fitting off, the window draws behind the system bars, which is why each
            // view below also has fitting disabled.
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }
        bd?.findViewById<CoordinatorLayout>(com.quarilor.android.R.id.coordinator)?.setFitsSystemWindows(false)
        bd?.findViewById<FrameLayout>(com.quarilor.android.R.id.container)?.also {
            it.setFitsSystemWindows(false)
            // Insets that reach the container go to owner.onApplyWindowInsets instead of the
            // view's default handling.
            ViewCompat.setOnApplyWindowInsetsListener(it, owner)
        }
        bd?.findViewById<FrameLayout>(com.quarilor.android.R.id.design_bottom_sheet)?.also { bottomSheet ->
            bottomSheet.setFitsSystemWindows(false)
            bottomSheet.applyCornerRadii(15.0f.toPx(), 15.0f.toPx())
            // Assigning layoutParams back after editing them makes the sheet request a new layout
            // at the full parent size.
            bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet).apply {
                // Expanded, with skipCollapsed set and a zero peek height, the sheet opens at full
                // height and does not settle in a collapsed strip.
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
                peekHeight = 0
                maxWidth = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // addBottomSheetCallback keeps the callback registered only once if onShow runs again.
            behavior.addBottomSheetCallback(owner.bottomSheetCallback)
        }
    }
}
