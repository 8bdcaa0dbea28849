/*
 * Runnable whose action selects one UI step on ArticlePagerActivity. Actions 0 and 2 fade the
 * footer and overlay in and out, 1 disables scrolling on the current spotlight fragment, 3
 * finishes the activity after its fade, 4 stores the content layout's measured height in the view
 * model, and any other value hides headerView.
 */
package app.article.pager;

import android.view.View;

import com.quarilor.android.presentation.ui.article.ArticlePagerActivity;
import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment;

import app.databinding.MainScreenBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ArticlePagerDelayedAction implements Runnable {

    public final int action;
    public final ArticlePagerActivity activity;

    public ArticlePagerDelayedAction(
            int action,
            ArticlePagerActivity activity
    ) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                MainScreenBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Each alpha animation starts from the view's current alpha, and the two run at
                // the same time.
                binding.footerView.animate().alpha(1.0f).start();
                MainScreenBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.overlay.animate().alpha(1.0f).start();
                break;
            }
            case 1: {
                SpotlightFragment fragment = activity.getPageListener().getCurrentFragment();
                // When there is no current fragment, nothing happens.
                if (fragment != null) {
                    fragment.setScrollEnabled(false);
                }
                break;
            }
            case 2:
                MainScreenBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.footerView.animate().alpha(0.0f).start();
                MainScreenBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.overlay.animate().alpha(0.0f).start();
                break;
            case 3:
                ArticlePagerActivity.finishAfterFade(activity);
                break;
            case 4:
                // getMeasuredHeight returns 0 until contentLayout has been measured, so this needs
                // to run after a measure pass.
                activity.getViewModel().contentHeight = activity.binding.contentLayout.getMeasuredHeight();
                break;
            default:
                View animationOverlay = activity.binding.headerView;
                Intrinsics.checkNotNullExpressionValue(animationOverlay, "animationOverlay");
                animationOverlay.setVisibility(View.GONE);
        }
    }


}
