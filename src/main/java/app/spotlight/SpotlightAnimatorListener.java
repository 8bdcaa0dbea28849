/*
 * Animator listener that checks, when an app bar animation ends, whether the app bar reached the
 * target height. If not, it starts another offset animation from the current height to the target,
 * passing the same start and end callbacks on. Start, repeat and cancel do nothing, so the check
 * runs whenever Android reports the end, including after a cancel.
 */
package app.spotlight;

import android.animation.Animator;

import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment;

import app.databinding.SpotlightBinding;

import kotlin.jvm.functions.Function0;

import runtime.RuntimeChecks;

public final class SpotlightAnimatorListener implements Animator.AnimatorListener {
    public final SpotlightFragment fragment;
    public final int targetHeight;
    public final Function0 onStart;
    public final Function0 onEnd;

    public SpotlightAnimatorListener(SpotlightFragment fragment, int targetHeight, Function0 onStart, Function0 onEnd) {
        this.fragment = fragment;
        this.targetHeight = targetHeight;
        this.onStart = onStart;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        SpotlightFragment fragment = this.fragment;
        SpotlightBinding binding = fragment.binding;
        // A missing binding throws here rather than skipping the check.
        if (binding == null) {
            RuntimeChecks.throwUninitializedPropertyAccess("binding");
            throw null;
        }
        int height = binding.appBar.getHeight();
        int targetHeight = this.targetHeight;
        // Example: height 120 with target 200 starts another animation from 120 to 200, and equal
        // heights end the chain.
        if (height != targetHeight) {
            // binding is read again for the current height passed as the new start.
            SpotlightBinding currentBinding = fragment.binding;
            if (currentBinding == null) {
                RuntimeChecks.throwUninitializedPropertyAccess("binding");
                throw null;
            }
            fragment.animateAppBarOffset(currentBinding.appBar.getHeight(), targetHeight, this.onStart, this.onEnd);
        }

    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }
}
