/*
 * Animator callback whose constructor fixes its action. With a StatusBarStyleLambda target, the
 * end of the animation invokes that target only when visible is true. With a MainActivity target,
 * the end re-anchors the bottom of navHostFragment: it clones the root's current constraints,
 * replaces the bottom link, and sets the height to follow the constraints. Start, repeat and
 * cancel do nothing.
 */
package app.article.pager;

import android.animation.Animator;

import androidx.constraintlayout.widget.ConstraintSet;

import com.quarilor.android.R;
import com.quarilor.android.presentation.ui.main.MainActivity;

import app.databinding.ActivityMainBinding;
import kotlin.jvm.internal.Intrinsics;
import app.ui.ContextColors;
import kotlin.jvm.functions.Function0;

public final class MainLayoutAnimatorListener implements Animator.AnimatorListener {
    public final int action;
    /**
     * Its type depends on action: a Function0 callable for 0 and a MainActivity for 1.
     */
    public final Object target;
    public final boolean visible;

    public MainLayoutAnimatorListener(MainActivity activity, boolean visible) {
        this.action = 1;
        this.target = activity;
        this.visible = visible;
    }

    public MainLayoutAnimatorListener(boolean visible, StatusBarStyleLambda target) {
        this.action = 0;
        this.visible = visible;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.action) {
            case 0:
                if (visible) {
                    ((Function0) target).invoke();
                }
                break;
            default:
                MainActivity activity = (MainActivity) target;

                // Anchor the nav host above the bottom navigation when it is shown, else to the parent bottom.
                int bottomViewId = visible ? R.id.bottomNavigationView : 0;
                // Example: with visible false on a small screen and a retry count of 48, the
                // bottom links to the parent bottom with a 48 margin.
                int bottomViewSide = visible ? ConstraintSet.TOP : ConstraintSet.BOTTOM;
                // A bottom margin applies only when the navigation is hidden on a non-large
                // screen; it is the bottom system-bar inset (the view model's retryCount). Otherwise the margin is 0. An id of
                // 0 is ConstraintSet.PARENT_ID.
                int marginEnd = !visible && !ContextColors.isLargeScreen(activity)
                        ? activity.getViewModel().getRetryCount()
                        : 0;

                ConstraintSet constraintSet = new ConstraintSet();

                ActivityMainBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Cloning first keeps every other constraint in the layout unchanged.
                constraintSet.clone(binding.getRoot());
                // The old bottom link is cleared before the new one is connected.
                constraintSet.clear(R.id.navHostFragment, ConstraintSet.BOTTOM);
                constraintSet.connect(
                        R.id.navHostFragment,
                        ConstraintSet.BOTTOM,
                        bottomViewId,
                        bottomViewSide,
                        marginEnd
                );
                // MATCH_CONSTRAINT lets the top and bottom links set the height, so the fragment
                // fills the space between them.
                constraintSet.constrainHeight(R.id.navHostFragment, ConstraintSet.MATCH_CONSTRAINT);

                ActivityMainBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                constraintSet.applyTo(binding2.getRoot());
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
