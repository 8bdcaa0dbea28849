package app.util

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Keyboard and system bar helpers for screens whose text field gains or loses focus.
 */
object WindowTransitionHelper {

    /** Shows the keyboard when focused is true, hides it otherwise. */
    @JvmStatic
    fun apply(activity: Activity, focused: Boolean, view: View) {
        setKeyboard(activity.window, focused, view)
    }

    /** Same as apply: show is normally false here, to put the keyboard away. */
    @JvmStatic
    fun hideKeyboard(activity: Activity, show: Boolean, view: View) {
        setKeyboard(activity.window, show, view)
    }

    /** apply for a screen shown in a dialog window; a dialog without window is left alone. */
    @JvmStatic
    fun applyFocusState(dialog: Dialog, focused: Boolean, view: View) {
        dialog.window?.let { setKeyboard(it, focused, view) }
    }

    /** Dark status and navigation bar icons when light is true (light content behind them). */
    @JvmStatic
    fun updateSystemBars(activity: Activity, light: Boolean, view: View) {
        WindowCompat.getInsetsController(activity.window, view).run {
            isAppearanceLightStatusBars = light
            isAppearanceLightNavigationBars = light
        }
    }

    private fun setKeyboard(window: Window, show: Boolean, view: View) {
        val controller = WindowCompat.getInsetsController(window, view)
        if (show) controller.show(WindowInsetsCompat.Type.ime())
        else controller.hide(WindowInsetsCompat.Type.ime())
    }
}
