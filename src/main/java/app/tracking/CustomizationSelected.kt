package app.tracking

/** Onboarding screen: the customization page. */
object CustomizationSelected : Destination("onboarding", "customization", "onboarding_customization")
