package app.tracking

/** Onboarding screen: the welcome page. */
object PrefetchContinuation : Destination("onboarding", "welcome", "onboarding_welcome")
