package app.connection;

import kotlin.jvm.internal.Intrinsics;

import androidx.transition.Transition;

/**
 * When the transition ends, shows the host's enter-transition views with a zero-length fade. The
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
        // 0L makes the views appear at once. The trailing 28 is passed as-is.
        SharedElementFragment.animateAlpha(host, SharedElementFragment.getEnterTransitionViews(host), true, 0L, null, 28);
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
