/*
 * Runs one callback at either the start or the end of an animation, chosen by mode: mode 0 runs it
 * when the animation ends, and any other value runs it when the animation starts.
 */
package app.connection;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

public final class AnimatorCallbackListener implements Animator.AnimatorListener {

    public final int mode;
    public final Function0 action;

    public AnimatorCallbackListener(int mode, Function0 action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Only non-zero modes act here; a null action is skipped in both callbacks.
        switch (mode) {
            case 0 -> {
            }
            default -> {
                if (action != null) action.invoke();
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0 -> {
                if (action != null) action.invoke();
            }
            default -> {
            }
        }
    }

    /**
     * Cancel and repeat never run the action, whatever the mode.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

}
