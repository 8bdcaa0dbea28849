/*
 * Gives fragments shared-element navigation driven by a list of TransitionViewState entries, where
 * each entry's type decides whether its view is handed to navigation as a shared element, faded,
 * or both. Subclasses fill sharedElements or override getSharedElements, and every other method
 * reads the list through that getter. navigateWithSharedElements builds navigator extras from the
 * shared types, fades out the animated types with animateAlpha, and passes navigation as the
 * fade's end callback. onCreate sets 300 ms decelerating move transitions for reenter and for the
 * shared-element enter, each with a listener bound to this fragment.
 */
package app.connection

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionInflater

/**
 * Base fragment for shared element transitions.
 */
open class SharedElementFragment : Fragment() {

    /**
     * List of shared element states to be used during transitions.
     */
    @JvmField
    val sharedElements = arrayListOf<TransitionViewState>()

    /** Gets views to be animated during enter transition. */
    fun getEnterTransitionViews(): List<View> = getSharedElements()
        .mapNotNull { state ->
            when (state.type) {
                // SHARED views get no enter animation.
                TransitionType.SHARED_ANIMATE,
                TransitionType.SHARED_ANIMATE_START,
                TransitionType.SHARED_ANIMATE_END,
                TransitionType.ANIMATE,
                TransitionType.ANIMATE_END -> state.view
                else -> null
            }
        }

    /** Gets views to be animated during exit transition. */
    fun getExitTransitionViews(): List<View> = getSharedElements()
        .mapNotNull { state ->
            when (state.type) {
                // The same set as on enter, so a screen shown again fades back what it faded out.
                TransitionType.SHARED_ANIMATE,
                TransitionType.SHARED_ANIMATE_START,
                TransitionType.SHARED_ANIMATE_END,
                TransitionType.ANIMATE,
                TransitionType.ANIMATE_END -> state.view
                else -> null
            }
        }

    /** Gets the list of registered shared elements. */
    open fun getSharedElements(): ArrayList<TransitionViewState> = sharedElements

    /** Handles navigation with shared element transitions to the next screen. */
    fun navigateWithSharedElements(directions: ActionOnlyNavDirections) {
        // Prepare shared elements
        val sharedElements = getSharedElements()
            .mapNotNull { state ->
                when (state.type) {
                    // SHARED alone goes to navigation without a fade; each listed type pairs its
                    // view with its transitionName, the name the destination must give a view for
                    // the framework to match the two.
                    TransitionType.SHARED,
                    TransitionType.SHARED_ANIMATE,
                    TransitionType.SHARED_ANIMATE_START,
                    TransitionType.SHARED_ANIMATE_END -> state.view to state.view.transitionName
                    else -> null
                }
            }.toTypedArray()

        // The array is spread into the vararg parameter; an empty array yields extras with no
        // shared elements.
        val extras = FragmentNavigatorExtras(*sharedElements)
        val viewsToAnimate = getExitTransitionViews()

        // With nothing to fade, navigation happens at once; otherwise it is deferred until the
        // fade-out.
        if (viewsToAnimate.isNotEmpty()) {
            // reverse = false animates alpha from 1 to 0, and navigate is passed as onEnd, so it
            // runs from the animator's listener rather than right away.
            animateAlpha(viewsToAnimate, reverse = false) {
                findNavController().navigate(directions, extras)
            }
        } else {
            findNavController().navigate(directions, extras)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Configure reenter transition
        reenterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(android.R.transition.move)
            .apply {
                setInterpolator(DecelerateInterpolator())
                setDuration(300L)
                // The reenter transition gets DelayedTransitionEndListener while the
                // shared-element enter transition gets TransitionEndListener, both given this
                // fragment.
                addListener(DelayedTransitionEndListener(this@SharedElementFragment))
            }

        // Configure shared element enter transition
        sharedElementEnterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(android.R.transition.move)
            .apply {
                setInterpolator(DecelerateInterpolator())
                setDuration(300L)
                addListener(TransitionEndListener(this@SharedElementFragment))
            }
    }

    companion object {
        /**
         * Serves as the default start delay of animateAlpha, converted to 0 ms.
         */
        const val DEFAULT_VALUE :Int = 0
        /**
         * The fade lasts 200 ms, shorter than the 300 ms move transitions set in onCreate.
         */
        private const val ANIMATION_duration :Long = 200L

        /**
         * JvmStatic exposes this as a static method to Java, and JvmOverloads generates overloads
         * that drop the trailing defaulted parameters.
         */
        @JvmStatic
        @JvmOverloads
        fun animateAlpha(
            views: List<View>,
            reverse: Boolean,
            delay: Long = DEFAULT_VALUE.toLong(),
            duration: Long = ANIMATION_duration,
            onEnd: (() -> Unit)? = null
        ) {
            // Example: reverse = true animates 0 to 1, a fade in; reverse = false animates 1 to 0,
            // a fade out.
            val start = if (reverse) 0f else 1f
            val end = if (reverse) 1f else 0f

            ValueAnimator.ofFloat(start, end).apply {
                // The receiver is named explicitly because the parameter duration shadows the
                // animator's own property.
                this.duration = duration
                startDelay = delay
                // Each frame writes one alpha to every view, so all of them fade together; the
                // cast holds because the animator was built with ofFloat.
                addUpdateListener { animation ->
                    val alpha = animation.animatedValue as Float
                    views.forEach { it.alpha = alpha }
                }
                // onEnd is handed on to AnimatorCallbackListener and is null when the caller
                // supplies no callback.
                addListener(AnimatorCallbackListener(0, onEnd))
            }.start()
        }
    }
}
