/*
 * Animates the primary and secondary layout alpha from two flags. Mode 0 acts only on false flags,
 * and any other mode acts only on true flags.
 */
package app.spotlight

import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment

internal class ToggleViewsLambda(
    private val first: Boolean,
    private val fragment: SpotlightFragment,
    private val second: Boolean,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // Example: first false and second true animate only the primary layout, to false.
            0 -> {
                if (!first) fragment.animateLayoutAlpha(fragment.binding.primaryLayout.root, first)
                if (!second) fragment.animateLayoutAlpha(fragment.binding.secondaryLayout.root, second)
            }
            else -> {
                if (first) fragment.animateLayoutAlpha(fragment.binding.primaryLayout.root, first)
                if (second) fragment.animateLayoutAlpha(fragment.binding.secondaryLayout.root, second)
            }
        }
    }
}
