/*
 * Registered on a ValueAnimator, each frame takes the animated value as a fraction and computes
 * four margins with FloatLerpFunction. It rounds them to whole pixels with
 * ContextColors.roundToPixels and writes them into the layout params of the legend and its
 * background.
 */
package app.article.pager

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.ContextColors

/**
 * Update listener that moves a legend's start and end margins, and those of its background, from
 * their old values to the new ones as the animation runs from 0 to 1.
 */
class ExpandUtils(
    private val holder: LegendViewHolder,
    private val startFrom: Float,
    private val startTo: Float,
    private val endFrom: Float,
    private val endTo: Float,
    private val backgroundStartFrom: Float,
    private val backgroundStartTo: Float,
    private val backgroundEndFrom: Float,
    private val backgroundEndTo: Float,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, as ofFloat does; otherwise this cast throws.
        val fraction = animation.animatedValue as Float
        holder.binding.legend.apply {
            // Assigning layoutParams back requests a new layout, so the changed margins are drawn
            // on this frame.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                marginStart = ContextColors.roundToPixels(FloatLerpFunction(startFrom, startTo, fraction))
                marginEnd = ContextColors.roundToPixels(FloatLerpFunction(endFrom, endTo, fraction))
            }
        }
        holder.binding.legendBackground.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // The background has its own start and end values, so it can move by other amounts
                // than the text.
                marginStart = ContextColors.roundToPixels(FloatLerpFunction(backgroundStartFrom, backgroundStartTo, fraction))
                marginEnd = ContextColors.roundToPixels(FloatLerpFunction(backgroundEndFrom, backgroundEndTo, fraction))
            }
        }
    }
}
