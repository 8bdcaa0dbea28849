package app.ui.animation

import android.view.View

/**
 * Target of AnimatorUpdateDispatcher kind 0: the view whose alpha follows a Float animator.
 */
class FadeViewDelegate(@JvmField val view: View)
