/*
 * Page callback for the onboarding pager that reports a screen view whenever a page is selected.
 * The position indexes the list from Lists.onboardingSteps(), the step found there picks a
 * tracking destination, and the tracker injected into OnBoardingFragment sends it with no extra
 * properties.
 */
package app.onboarding;

import androidx.viewpager2.widget.ViewPager2;

import com.quarilor.android.presentation.ui.onboarding.OnBoardingAdapter.OnBoardingStep;
import com.quarilor.android.presentation.ui.onboarding.OnBoardingFragment;

import java.util.Collections;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;
import onboarding.Lists;
import app.tracking.CustomizationSelected;
import app.tracking.Destination;
import app.tracking.FavoriteToggled;
import app.tracking.PrefetchContinuation;
import app.tracking.AnalyticsTracker;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final OnBoardingFragment fragment;

    public PageChangeListener(OnBoardingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        List<OnBoardingStep> steps = Lists.onboardingSteps();
        // The tracker is filled by HiltBaseOnBoardingFragment.inject on attach, so this relies on
        // the fragment having been attached first.
        AnalyticsTracker tracker = fragment.pianoAnalyticsManager;
        // A position outside the list throws IndexOutOfBoundsException.
        OnBoardingStep step = steps.get(position);
        Destination screen;
        if (Intrinsics.areEqual(step, WelcomeStep.INSTANCE)) {
            screen = PrefetchContinuation.INSTANCE;
        } else if (Intrinsics.areEqual(step, AccountStep.INSTANCE)) {
            screen = FavoriteToggled.INSTANCE;
        } else {
            // Any step other than the three shared instances throws NoWhenBranchMatchedException,
            // so a step added to the list also needs a branch here.
            if (!Intrinsics.areEqual(step, CustomizationStep.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            screen = CustomizationSelected.INSTANCE;
        }
        tracker.trackScreen(screen, Collections.emptyMap());
    }
}
