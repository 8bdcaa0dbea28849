/*
 * Applies each frame of a ValueAnimator to one of several UI targets, chosen by the integer kind
 * fixed at construction. Each branch casts the target to the type its kind expects. It reads the
 * animated value as a Float alpha for kinds 0 and 4, and as an Int pixel size for the height and
 * margin kinds. A kind that does not match its target throws ClassCastException on the first
 * frame.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarilor.android.presentation.ui.main.MainActivity
import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment
import app.ui.listeners.AnimatedZoneHolder
import app.ui.listeners.SmartAdBannerHolder
import app.ui.listeners.TaboolaAdViewHolder
import favorites.FavoriteTitleViewHolder
import favorites.FavoriteViewHolder

/**
 * Shared animator listener: [kind] selects how the animated value is applied to [target].
 */
class AnimatorUpdateDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Called once per frame, and since kind never changes, every frame of an animation takes the
     * same branch.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val hold = target as FadeViewDelegate
                // The animator must produce Floats here, as from ofFloat, or the cast fails.
                hold.view.alpha = animation.animatedValue as Float
            }
            1 -> {
                val hold = target as AnimatedZoneHolder
                val lp = hold.binding.root.layoutParams
                lp.height = animation.animatedValue as Int
                // Assigning the params back makes the view lay out again, so the new height takes
                // effect.
                hold.binding.root.layoutParams = lp
            }
            2 -> {
                val hold = target as SmartAdBannerHolder
                val lp = hold.binding.root.layoutParams
                lp.height = animation.animatedValue as Int
                hold.binding.root.layoutParams = lp
            }
            3 -> {
                val height = animation.animatedValue as Int
                val hold = target as TaboolaAdViewHolder
                val lp = hold.binding.root.layoutParams
                lp.height = height
                hold.binding.root.layoutParams = lp
            }
            4 -> {
                // Only the List type is checked at runtime, so a non-View element would fail
                // inside the loop.
                val elements = target as List<View>
                for (v in elements) {
                    // All views share one alpha, so 0.5 fades every listed view to half opacity.
                    v.alpha = animation.animatedValue as Float
                }
            }
            5 -> {
                val height = animation.animatedValue as Int
                val hold = target as FavoriteViewHolder
                // The label must sit in a ConstraintLayout for this cast to succeed.
                val lp = hold.binding.favoriteLabel.layoutParams as ConstraintLayout.LayoutParams
                // The value drives the end margin, so animating from 0 to 48 widens it by 48
                // pixels.
                lp.marginEnd = height
                hold.binding.favoriteLabel.layoutParams = lp
            }
            6 -> {
                val height = animation.animatedValue as Int
                val hold = target as FavoriteTitleViewHolder
                val lp = hold.binding.text.layoutParams as ConstraintLayout.LayoutParams
                lp.topMargin = height
                hold.binding.text.layoutParams = lp
            }
            7 -> {
                val height = animation.animatedValue as Int
                val activity = target as MainActivity
                val binding = activity.binding
                val lp = binding.navHostFragment.layoutParams
                lp.height = height
                binding.navHostFragment.layoutParams = lp
            }
            else -> {
                val height = animation.animatedValue as Int
                val fragment = target as SpotlightFragment
                val binding = fragment.binding
                val lp = binding.zoneRecyclerView.layoutParams
                lp.height = height
                binding.zoneRecyclerView.layoutParams = lp
            }
        }
    }
}
