/*
 * Animator callback shared by two ArticlePagerActivity animations, selected by action. With action
 * 0, the end of the animation hides the details root when show is false, and in both cases clears
 * the activity's topOffsetAnimator and wasTopBarHidden. Any other action acts only at the start,
 * making the details root visible when show is true. Hiding at the end and showing at the start
 * keep the view on screen for the whole animation.
 */
package app.article.pager;

import android.animation.Animator;
import android.view.View;

import com.quarilor.android.presentation.ui.article.ArticlePagerActivity;

import app.databinding.MainScreenBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ArticlePagerAnimatorListener implements Animator.AnimatorListener {

    public final int action;
    public final boolean show;
    public final ArticlePagerActivity activity;

    public ArticlePagerAnimatorListener(
            boolean show,
            ArticlePagerActivity activity,
            int action
    ) {
        this.action = action;
        this.show = show;
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator it) {
        switch (action) {
            case 0:
                // Hiding waits until the hide animation has ended so the view stays visible while
                // it animates.
                if (!show) {
                    MainScreenBinding binding = activity.binding;
                    // A null binding means it was read before being set, which throws.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View root = binding.detailsBinding.getConstraintRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    // 8 is View.GONE.
                    root.setVisibility(8);
                }
                // Cleared for both showing and hiding.
                activity.topOffsetAnimator = null;
                activity.wasTopBarHidden = null;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator it) {
        switch (this.action) {
            case 0:
                break;
            default:
                if (this.show) {
                    MainScreenBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View root = binding.detailsBinding.getConstraintRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    // 0 is View.VISIBLE; the view is made visible before the animation runs so
                    // that the animation can be seen.
                    root.setVisibility(0);
                }
                break;
        }
    }

}
