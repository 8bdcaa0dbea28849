package app.tracking

/** Screens tracked from the app's shared parts. */
sealed class AnalyticsEvent(chapter1: String, chapter2: String?, pageName: String) :
    Destination(chapter1, chapter2, pageName) {
    object PAYWALL : AnalyticsEvent("paywall", null, "paywall")
    object Startup : AnalyticsEvent("startup", null, "startup")
}
