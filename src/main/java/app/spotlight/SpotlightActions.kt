/*
 * Packs several fragment actions into one callable chosen by holder: 0 refreshes, 1 fades the
 * transition view then refreshes, 2 navigates, 3 scrolls the list to the top, and any other value
 * builds an ItemAdapter. Only that last case returns a real value, and the rest return Unit.
 */
package app.spotlight

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.dialog.SpotlightNavDirections
import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment
import app.binding.ItemAdapter

class SpotlightActions(
    private val surfaceView: SpotlightFragment,
    private val holder: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (holder) {
            0 -> surfaceView.onRefresh()
            1 -> {
                // A holder-0 action runs the refresh when the fade animation ends.
                val onEnd = SpotlightActions(surfaceView, 0)
                // Fade the transition view out, then refresh
                (surfaceView.transitionHolder.view as View?)?.animate()
                    ?.alpha(0.0f)
                    ?.scaleX(0.98f)
                    ?.scaleY(0.98f)
                    ?.setDuration(200L)
                    ?.withEndAction { onEnd() }
                    ?.start()
            }
            2 -> surfaceView.findNavController().navigate(SpotlightNavDirections(false))
            3 -> surfaceView.binding.recyclerView.scrollToPosition(0)
            else -> return ItemAdapter(surfaceView, surfaceView, surfaceView.lifecycleScope)
        }
        return Unit
    }
}
