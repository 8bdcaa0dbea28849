/*
 * Zero-argument callable whose single boolean serves each kind differently: the light-status-bar
 * flag for kind 0, an argument passed on for kind 1, and the choice between two sound button icons
 * otherwise. The subject must have the type its kind's branch casts to.
 */
package app.article.pager

import androidx.core.view.WindowCompat
import com.quarilor.android.presentation.ui.article.ArticlePagerActivity
import playercontrols.SoundButton

// Kind 0 sets the status bar appearance, kind 1 builds a value, other kinds switch the sound button icon
class StatusBarStyleLambda : () -> Any {

    private val subject: Any
    private val lightStatusBars: Boolean
    private val kind: Int

    constructor(receiver: Any, light: Boolean, variant: Int) {
        kind = variant
        subject = receiver
        lightStatusBars = light
    }

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val activity = subject as ArticlePagerActivity
                with(activity) {
                    // The insets controller is fetched for the current window and root view on
                    // each call.
                    WindowCompat.getInsetsController(window, binding.root).isAppearanceLightStatusBars = lightStatusBars
                }
            }
            1 -> xf.j_2(subject as yf.c0_2, lightStatusBars)
            else -> {
                // True selects the first icon resource, false the second.
                if (lightStatusBars) {
                    (subject as SoundButton).setImageResource(2131165676)
                } else {
                    (subject as SoundButton).setImageResource(2131165677)
                }
            }
        }
    }
}
