package app.connection;

import kotlin.jvm.internal.Intrinsics;

import androidx.transition.Transition;

/**
 * When the transition ends, shows the host's enter-transition views with a fade at once. The
 * other callbacks only pass transition to Intrinsics.checkNotNullParameter.
 */
public final class TransitionEndListener implements Transition.TransitionListener {

    public final SharedElementFragment host;

    public TransitionEndListener(SharedElementFragment host) {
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
        // The fade starts at once, with the default length.
        SharedElementFragment.animateAlpha(host.getEnterTransitionViews(), true);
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
