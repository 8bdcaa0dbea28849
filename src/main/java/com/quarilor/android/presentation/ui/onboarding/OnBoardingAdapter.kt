package com.quarilor.android.presentation.ui.onboarding

import android.os.Parcelable

/**
 * Holds the onboarding step type. The pages themselves are built by ArticlePagerAdapter in its
 * onboarding mode, one OnBoardingIllustrationFragment per step.
 */
class OnBoardingAdapter private constructor() {

    /**
     * One onboarding page: its texts and illustration as resource ids. Passed to the page under
     * the "onboardingStep" argument, so each step must be parcelable.
     */
    abstract class OnBoardingStep(
        val title: Int,
        // Open so a step can choose its description at runtime (see CustomizationStep).
        open val descriptionRes: Int?,
        val primaryButtonTitle: Int,
        val secondaryButtonTitle: Int,
        val illustration: Int?
    ) : Parcelable
}
