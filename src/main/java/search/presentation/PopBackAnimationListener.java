/*
 * Animation listener that pops the search fragment's navigation back stack once the animation
 * finishes, so navigation waits until the animation has played. The start and repeat callbacks do
 * nothing.
 */
package search.presentation;

import android.view.animation.Animation;

import androidx.navigation.fragment.FragmentKt;

import com.quarilor.android.presentation.ui.search.SearchFragment;

public final class PopBackAnimationListener implements Animation.AnimationListener {
    public final SearchFragment fragment;

    public PopBackAnimationListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // The fragment must still have a NavController here, since the lookup happens only when
        // the animation ends.
        FragmentKt.findNavController(this.fragment).popBackStack();
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
