package app.main.coroutines

import com.quarilor.android.R
import com.quarilor.android.presentation.ui.main.MainActivity
import events.OnBoardingStateEvent

/**
 * Handles the onboarding state that MainViewModel emits once the configuration is loaded. The
 * splash screen is kept until this first state arrives (see SplashAndPermissionCallback); a
 * reader who has not finished the onboarding is then sent into the onboarding graph, which
 * MainActivity closes again in onBoardingEnd.
 */
internal fun handleMainEvent(activity: MainActivity, event: OnBoardingStateEvent) {
    activity.viewModel.isInitialState = false
    if (!event.isOnboardingCompleted) {
        activity.navController.navigate(R.id.onboarding_graph)
    }
}
