package app.tracking

/** Onboarding screen: the account page. */
object FavoriteToggled : Destination("onboarding", "account", "onboarding_account")
