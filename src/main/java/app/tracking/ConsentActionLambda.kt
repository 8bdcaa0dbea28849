/*
 * Applies one consent decision picked by actionId when invoked: 0 and 1 store true or false under
 * the Batch opt-in preference key and call Batch.optIn, 2 and 3 switch Crashlytics collection,
 * Firebase Analytics collection and the allow_personalized_ads property together, 4 sets the
 * Tracker to optin privacy mode and initializes analytics, and any other id sets exempt mode. The
 * owner ConsentListener supplies the preferences, context, optional activity, analytics manager
 * and didomi instance that every branch reads.
 */
package app.tracking

import androidx.core.content.edit
import app.analytics.Tracker
import com.batch.android.Batch
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ConsentActionLambda(
    private val owner: ConsentListener,
    private val actionId: Int,
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                owner.preferences.sharedPreferences.edit { putBoolean("key.batch.optin", true) }
                Batch.optIn(owner.context)
                // Batch.onStart is skipped when the owner has no activity; the preference write
                // and opt-in call still happen.
                owner.activity?.let { Batch.onStart(it) }
            }
            1 -> {
                owner.preferences.sharedPreferences.edit { putBoolean("key.batch.optin", false) }
                Batch.optIn(owner.context)
                owner.activity?.let { Batch.onStart(it) }
            }
            2 -> {
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
                val fba = FirebaseAnalytics.getInstance(owner.context)
                fba.setAnalyticsCollectionEnabled(true)
                fba.setUserProperty("allow_personalized_ads", "true")
            }
            3 -> {
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
                val fba = FirebaseAnalytics.getInstance(owner.context)
                fba.setAnalyticsCollectionEnabled(false)
                fba.setUserProperty("allow_personalized_ads", "false")
            }
            4 -> {
                Tracker.getInstance(owner.context).setPrivacyMode("optin")
                owner.analyticsManager.initialize()
            }
            else -> {
                Tracker.getInstance(owner.context).setPrivacyMode("exempt")
                // Exempt mode only reports consent when no consent has to be collected
                if (!owner.didomi.shouldConsentBeCollected()) owner.analyticsManager.initialize()
            }
        }
    }
}
