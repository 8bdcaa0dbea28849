/*
 * Binds a FavoriteItem's label and follow button, and moves the row between its followed and
 * not-followed layouts. bind always snaps to the stored state without animation. It also wires the
 * button to the click listener, passing this holder along with the item. updateFollowState can
 * then be called with animate = true. Each update first cancels any running view and margin
 * animations, so a quick second change starts from wherever the views are now.
 */
package favorites

import dimens.toPx

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginEnd
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.databinding.FavoriteViewholderBinding
import com.quarilor.android.R
import follow.FollowButtonState

/**
 * View holder for a favorite.
 */
class FavoriteViewHolder(
    val binding: FavoriteViewholderBinding
) : ItemViewHolder(binding.root) {

    /**
     * This is kept only so the next update can cancel a margin animation still running. The view
     * animations are cancelled through animate().cancel() instead.
     */
    private var marginAnimator: ValueAnimator? = null

    /**
     * Bind the selected favorite.
     */
    override fun bind(viewItem: ListItem, clickListener: ItemClickListener) {
        // Items of another type are ignored.
        if (viewItem !is FavoriteItem) return
        binding.favoriteLabel.text = viewItem.favoriteEntity.label
        updateFollowState(viewItem.favoriteEntity.isFavorite, animate = false)
        // A fresh listener is set on every bind, so a recycled holder reports its current item
        // rather than an earlier one.
        val followButtonClick = View.OnClickListener { clickListener.onFollowClick(viewItem, this) }
        binding.followButton.setOnClickListener(followButtonClick)
    }

    /**
     * Updates the views to the followed or not followed state, animated or not.
     */
    fun updateFollowState(follow: Boolean, animate: Boolean) {
        val state = if (follow) {
            FollowButtonState.Followed
        } else FollowButtonState.NotFollowed
        binding.followButton.state = state

        // When followed, the icon is fully visible and shifted by horizontal_margin, the label is
        // shifted 22 dp, and its end margin is 32 dp. When not followed, the icon is hidden, both
        // offsets are 0 and the margin is 10 dp.
        val alpha = if (follow) 1F else 0F
        val buttonTranslation = if (follow) {
            22F.toPx()
        } else 0F
        val labelTranslation = if (follow) {
            binding.root.context.resources.getDimensionPixelSize(R.dimen.horizontal_margin).toFloat()
        } else 0F
        // This value is in dp and is converted with toPx only where it is applied.
        val labelMargin = if (follow) 32 else 10

        // Cancelling first stops an earlier animation from finishing later and overwriting the
        // state set here.
        binding.favoriteIcon.animate().cancel()
        binding.favoriteLabel.animate().cancel()
        marginAnimator?.cancel()
        marginAnimator = null

        if (animate) {
            binding.favoriteIcon.animate()
                .setDuration(200)
                .setInterpolator(FastOutSlowInInterpolator())
                .alpha(alpha)
                .translationX(labelTranslation)
                .start()
            binding.favoriteLabel.animate()
                .setDuration(200)
                .setInterpolator(FastOutSlowInInterpolator())
                .translationX(buttonTranslation)
                .start()
            // The animation starts from the label's current end margin, so an interrupted change
            // continues from where it stopped instead of jumping.
            ValueAnimator
                .ofInt(binding.favoriteLabel.marginEnd, labelMargin.toPx())
                .apply {
                    duration = 200
                    interpolator = FastOutSlowInInterpolator()
                }
                .also { animator ->
                    animator.addUpdateListener {
                        // Reassigning layoutParams triggers a new layout, so each animated margin
                        // value actually takes effect.
                        binding.favoriteLabel.layoutParams = (binding.favoriteLabel.layoutParams as ConstraintLayout.LayoutParams).apply {
                            marginEnd = it.animatedValue as Int
                        }
                    }
                    marginAnimator = animator
                    animator.start()
                }
        } else {
            // Without animation, the same end values are set at once. This is the path bind uses.
            binding.favoriteLabel.translationX = buttonTranslation
            binding.favoriteLabel.layoutParams = (binding.favoriteLabel.layoutParams as ConstraintLayout.LayoutParams).apply {
                marginEnd = labelMargin.toPx()
            }
            binding.favoriteIcon.alpha = alpha
            binding.favoriteIcon.translationX = labelTranslation
        }
    }

    companion object {
        val viewType = 0
    }
}
