/*
 * Holds one image page and moves its legend text together with the legend background. Offsets,
 * margins and alpha are each set either at once or with a 200 ms animation, and every method
 * changes both views so they stay aligned. Margins differ between the two: the legend is inset by
 * the horizontal_margin dimension inside its background.
 */
package app.article.pager

import android.view.ViewGroup
import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.RecyclerView
import com.quarilor.android.R
import app.databinding.ImageDetailViewholderBinding
import app.ui.ContextColors

class LegendViewHolder(@JvmField val binding: ImageDetailViewholderBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val INITIAL_OFFSET = 0
    }

    fun setLegendOffset(offset: Int, animate: Boolean) {
        val view = binding.legend
        // Offset counts upward, so it is stored as a negative translationY: offset 30 gives
        // translationY -30f, and a second call with 30 returns here. Only the legend is checked,
        // and the background is assumed to match.
        if (offset == (view.translationY * -1).toInt()) return
        if (animate) {
            view.apply {
                // Both animations use the same 200 ms duration, so the text and background move in
                // step.
                animate().translationY(-offset.toFloat()).setDuration(200).start()
                binding.legendBackground.animate().translationY(-offset.toFloat()).setDuration(200)
                    .start()
            }
        } else {
            view.apply {
                translationY = -offset.toFloat()
                binding.legendBackground.translationY = -offset.toFloat()
            }
        }
    }

    fun setLegendMargins(start: Int, end: Int, animate: Boolean) {
        val view = binding.legend
        val background = binding.legendBackground
        // If horizontal_margin resolves to 24, a start of 16 gives the legend a start margin of 40
        // while the background gets 16.
        val targetStart = start + ContextColors.dimenPixels(R.dimen.horizontal_margin, binding.root.context)
        val targetEnd = end + ContextColors.dimenPixels(R.dimen.horizontal_margin, binding.root.context)
        val backgroundStart = start.toFloat()
        val backgroundEnd = end.toFloat()
        if (animate) {
            // Current margins are the animation's starting points, and views whose params are not
            // MarginLayoutParams start from 0.
            val layoutParams = view.layoutParams
            val startFrom = if (layoutParams is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginStart(layoutParams).toFloat()
            } else {
                0f
            }
            val endFrom = if (layoutParams is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginEnd(layoutParams).toFloat()
            } else {
                0f
            }
            val layoutParamsBg = background.layoutParams
            val backgroundStartFrom = if (layoutParamsBg is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginStart(layoutParamsBg).toFloat()
            } else {
                0f
            }
            val backgroundEndFrom = if (layoutParamsBg is ViewGroup.MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginEnd(layoutParamsBg).toFloat()
            } else {
                0f
            }

            // Runs a 0 to 1 fraction for 200 ms and hands every from/to pair to ExpandUtils on
            // each frame.
            val alphaAnimation = ValueAnimator.ofFloat(0f, 1f)
            alphaAnimation.addUpdateListener(
                ExpandUtils(
                    holder = this,
                    startFrom = startFrom,
                    startTo = targetStart.toFloat(),
                    endFrom = endFrom,
                    endTo = targetEnd.toFloat(),
                    backgroundStartFrom = backgroundStartFrom,
                    backgroundStartTo = backgroundStart,
                    backgroundEndFrom = backgroundEndFrom,
                    backgroundEndTo = backgroundEnd
                )
            )
            alphaAnimation.duration = 200L
            alphaAnimation.start()
        } else {
            view.apply {
                // The cast throws if the params are not ConstraintLayout.LayoutParams, and
                // reassigning them triggers a new layout.
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart =
                        ContextColors.roundToPixels(targetStart)
                    marginEnd = ContextColors.roundToPixels(targetEnd)
                }
            }
            background.apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart =
                        ContextColors.roundToPixels(backgroundStart)
                    marginEnd = ContextColors.roundToPixels(backgroundEnd)
                }
            }

        }
    }

    fun setLegendAlpha(visible: Boolean, animate: Boolean) {
        // Maps visible to alpha 1 and hidden to 0, applied to the legend and the background alike.
        val alpha: Float = if (visible) {
            1f
        } else {
            0f
        }
        val view = binding.legend
        val background = binding.legendBackground
        if (animate) {
            view.animate().alpha(alpha).setDuration(200L).start()
            background.animate().alpha(alpha).setDuration(200L).start()
        } else {
            view.apply { this.alpha = alpha }
            background.apply { this.alpha = alpha }
        }
    }
}
