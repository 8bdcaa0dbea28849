/*
 * Base for bottom sheet dialogs shown full screen. onCreate applies the fullscreen theme, and
 * onCreateDialog builds the dialog and attaches BottomSheetShowListener. On show, that listener
 * makes this fragment the container's insets listener and registers bottomSheetCallback on the
 * sheet. Subclasses supply contentContainer, whose corners are rounded once the view exists.
 */
package app.ui.dialog

import android.app.Dialog
import dimens.toPx
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quarilor.android.R
import util.applyCornerRadii

abstract class FullscreenBottomSheetFragment : BottomSheetDialogFragment(), OnApplyWindowInsetsListener {

    abstract val contentContainer: ViewGroup

    /**
     * Created once per fragment instance; override it to receive the sheet's state and slide
     * events in place of SpotlightController.
     */
    open val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = SpotlightController()

    companion object {
        const val STYLE_NORMAL = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.FullscreenBottomSheetTheme)
    }

    /**
     * Final, so every subclass keeps the show listener that makes the sheet full screen.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = FullscreenBottomSheetDialog(this, requireContext())
        bottomSheetDialog.setOnShowListener(BottomSheetShowListener(this))
        return bottomSheetDialog
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Returns the insets unchanged and unconsumed, so the container adds no padding of its
        // own; override this to pad content.
        return insets
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // contentContainer is first read here, so a subclass must be able to return it by the time
        // its view has been created.
        contentContainer.applyCornerRadii(15.0f.toPx(), 15.0f.toPx())
        super.onViewCreated(view, savedInstanceState)
    }
}
