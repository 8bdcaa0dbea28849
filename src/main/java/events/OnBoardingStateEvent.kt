package events

/**
 * Sent once per MainViewModel after the configuration is loaded: whether the reader already went
 * through the onboarding.
 */
data class OnBoardingStateEvent(val isOnboardingCompleted: Boolean)
