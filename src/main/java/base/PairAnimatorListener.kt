package base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.constraintlayout.widget.ConstraintSet
import com.quarilor.android.R
import com.quarilor.android.presentation.ui.main.MainActivity

/**
 * Start of MainActivity's bars animation ([kind] 0): the nav host is detached from its bottom anchor
 * and given the start height of [heights], so the per-frame height updates resize it from its top.
 * MainLayoutAnimatorListener anchors it again at the end; heights.second is that end height.
 */
class PairAnimatorListener(
    private val kind: Int,
    private val target: Any,
    private val heights: Pair<Int, Int>,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> {
                val root = (target as MainActivity).binding.root
                val constraintSet = ConstraintSet()
                constraintSet.clone(root)
                constraintSet.clear(R.id.navHostFragment, ConstraintSet.BOTTOM)
                constraintSet.constrainHeight(R.id.navHostFragment, heights.first)
                constraintSet.applyTo(root)
            }
        }
    }
}
