package app.connection;

import kotlin.jvm.internal.Intrinsics;

import androidx.transition.Transition;

/**
 * When the transition ends, fades the host's enter-transition views in after 300 ms. The other
 * callbacks only pass transition to Intrinsics.checkNotNullParameter.
 */
public final class DelayedTransitionEndListener implements Transition.TransitionListener {

    public final SharedElementFragment host;

    public DelayedTransitionEndListener(SharedElementFragment host) {
        this.host = host;
    }

    @Override
    public final void onTransitionResume(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
        SharedElementFragment host = this.host;
        // The fade starts 300 ms after the move ends, with the default length.
        SharedElementFragment.animateAlpha(host.getEnterTransitionViews(), true, 300L);
    }

    @Override
    public final void onTransitionPause(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
    }
}
