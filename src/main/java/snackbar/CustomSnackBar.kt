package snackbar

import android.view.ViewGroup
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.quarilor.android.presentation.common.custom.CustomSnackBarView

/**
 * The app's snackbar: a transient bar whose content is a CustomSnackBarView, which also runs the
 * in and out animations. It shows for the short snackbar duration.
 */
class CustomSnackBar(
    parent: ViewGroup,
    content: CustomSnackBarView
) : BaseTransientBottomBar<CustomSnackBar>(parent, content, content) {

    init {
        // The content draws its own background; the bar around it stays transparent.
        view.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        view.setPadding(0, 0, 0, 0)
        duration = LENGTH_SHORT
    }
}
