/*
 * Applies each frame of a ValueAnimator to ArticlePagerActivity's views, with the constructor's
 * type choosing one of four behaviours: recolouring the overlay and header, resizing the pager's
 * bottom padding and the details panel's top margin, or copying the pager's vertical translation
 * to the views that move with it. The colour and padding branches read the animator's value and
 * expect an Int animator. The translation branches ignore that value and follow whatever is moving
 * the pager.
 */
package app.article.pager

import android.animation.ValueAnimator
import android.os.Build
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarilor.android.presentation.ui.article.ArticlePagerActivity
import kotlin.math.abs

class ArticlePagerAnimationListener(
    private val type: Int,
    private val activity: ArticlePagerActivity,
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            UPDATE_BACKGROUND -> {
                val value = animation.animatedValue as Int
                activity.binding.overlay.setBackgroundColor(value)
                activity.binding.headerView.setBackgroundColor(value)
                // The status bar colour follows the animation only on API 26 (O) and below.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                    activity.window.statusBarColor = value
                }
            }

            // A value of -40 gives a bottom padding of 40 but a top margin of -40, since only the
            // padding takes the absolute value.
            UPDATE_PADDING_AND_TOPMARGIN -> {
                val value = animation.animatedValue as Int
                with(activity) {
                    binding.articlePager.setPadding(
                        binding.articlePager.paddingLeft,
                        binding.articlePager.paddingTop,
                        binding.articlePager.paddingRight,
                        abs(value)
                    )

                    binding.detailsBinding.root.apply {
                        // Reassigning layoutParams, rather than only mutating them, makes the view
                        // lay out again with the new margin.
                        layoutParams =
                            (layoutParams as ConstraintLayout.LayoutParams).apply { topMargin = value }
                    }
                }
            }

            UPDATE_POSITION_ONLY -> {
                with(activity) {
                    binding.articlePager.let {
                        // Unlike the default branch, this one also records the pager's translation
                        // in dragOffset.
                        dragOffset = it.translationY
                        binding.detailsBinding.root.translationY = it.translationY
                        binding.contentLayout.translationY = it.translationY
                        binding.emptyView.translationY = it.translationY
                        binding.headerView.translationY = it.translationY
                        spotlightController.view?.translationY = it.translationY
                    }
                }
            }

            else -> {
                with(activity) {
                    val elements = listOf(
                        binding.detailsBinding.root,
                        binding.contentLayout,
                        binding.emptyView,
                        binding.headerView
                    )

                    elements.forEach { element ->
                        element.translationY = binding.articlePager.translationY
                    }

                    spotlightController.view?.let { view ->
                        view.translationY = binding.articlePager.translationY
                    }
                }
            }
        }
    }

    companion object {
        const val UPDATE_BACKGROUND = 0
        const val UPDATE_PADDING_AND_TOPMARGIN = 1
        const val UPDATE_POSITION_ONLY = 2
    }
}
