/*
 * Onboarding event asking to advance, carrying the step it concerns. It behaves as a value:
 * equality, hash and text all come from that step.
 */
package app.onboarding;

import com.quarilor.android.presentation.ui.onboarding.OnBoardingAdapter.OnBoardingStep;

import kotlin.jvm.internal.Intrinsics;
import onboarding.OnBoardingEvent;

public final class NextStep extends OnBoardingEvent {
    public final OnBoardingStep step;

    public NextStep(OnBoardingStep step) {
        super();
        // A null step throws at construction, with the parameter reported as "type", so step is
        // never null afterwards and hashCode cannot fail on it.
        Intrinsics.checkNotNullParameter(step, "type");
        this.step = step;
    }

    @Override
    public String toString() {
        return "Next(type=" + this.step + ")";
    }

    @Override
    public int hashCode() {
        return this.step.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NextStep)) {
            return false;
        } else {
            final NextStep that = (NextStep)other;
            return Intrinsics.areEqual(this.step, that.step);
        }
    }
}
