package onboarding

import app.onboarding.AccountStep
import app.onboarding.CustomizationStep
import app.onboarding.WelcomeStep
import com.quarilor.android.presentation.ui.onboarding.OnBoardingAdapter.OnBoardingStep

/**
 * The onboarding steps in page order. The pager and PageChangeListener both index this list, so
 * page positions and steps stay in step.
 */
object Lists {
    @JvmStatic
    fun onboardingSteps(): List<OnBoardingStep> =
        listOf(WelcomeStep.INSTANCE, AccountStep.INSTANCE, CustomizationStep.INSTANCE)
}
