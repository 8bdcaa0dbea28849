package app.ui.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The dialog of a FullscreenBottomSheetFragment, themed with the fragment's theme.
 */
class FullscreenBottomSheetDialog(
    val fragment: FullscreenBottomSheetFragment,
    context: Context,
) : BottomSheetDialog(context, fragment.theme)
