// Stand-in for the Didomi consent SDK (io.didomi.sdk.Didomi), which the registry does not serve.
// Only the members the app calls. It has no vendor list and no remote notice: the reader accepts or
// refuses all vendors at once in a plain dialog; the choice is kept in memory and in shared
// preferences, and every change is sent to the registered event listeners.
package io.didomi.sdk

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.EventsRepository
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.exceptions.DidomiNotReadyException
import io.didomi.sdk.events.ShowNoticeEvent
import io.didomi.sdk.events.ShowPreferencesEvent
import io.didomi.sdk.functionalinterfaces.DidomiCallable

class Didomi private constructor() {

    private var preferences: SharedPreferences? = null
    private var parameters: DidomiInitializeParameters? = null
    private val listeners = mutableListOf<EventListener>()
    private val readyCallbacks = mutableListOf<DidomiCallable>()
    private var pendingNoticeActivity: FragmentActivity? = null

    /** null: the reader has not chosen yet; true: all vendors accepted; false: all refused. */
    private var consent: Boolean? = null

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        this.parameters = parameters
        val prefs = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        preferences = prefs
        consent = if (prefs.contains(KEY_CONSENT)) prefs.getBoolean(KEY_CONSENT, false) else null
        val callbacks = readyCallbacks.toList()
        readyCallbacks.clear()
        callbacks.forEach { it.call() }
        pendingNoticeActivity?.let {
            pendingNoticeActivity = null
            setupUI(it)
        }
    }

    fun isReady(): Boolean = preferences != null

    /** Runs the callback now when initialized, else once initialize has run. */
    fun onReady(callback: DidomiCallable) {
        if (isReady()) callback.call() else readyCallbacks.add(callback)
    }

    fun addEventListener(listener: EventListener) {
        listeners.add(listener)
    }

    /** The registered listeners; only once initialized. */
    @Throws(DidomiNotReadyException::class)
    fun getEventsRepository(): EventsRepository {
        if (!isReady()) throw DidomiNotReadyException()
        return EventsRepository(listeners)
    }

    fun shouldConsentBeCollected(): Boolean = consent == null

    fun getUserStatus(): UserStatus {
        val accepted = consent == true
        return UserStatus(
            UserStatus.Vendors(
                UserStatus.Ids(AllVendors(accepted), AllVendors(consent == false))
            )
        )
    }

    /** Passes the reader's choice to web pages, as a query string without the leading "?". */
    fun getQueryStringForWebView(): String = "didomiConsent=" + when (consent) {
        true -> "accepted"
        false -> "refused"
        null -> "unknown"
    }

    /** Shows the consent notice when no choice is stored yet, as soon as the SDK is ready. */
    fun setupUI(activity: FragmentActivity?) {
        if (activity == null) return
        if (!isReady()) {
            pendingNoticeActivity = activity
            return
        }
        if (!shouldConsentBeCollected()) return
        listeners.toList().forEach { it.showNotice(ShowNoticeEvent()) }
        showChoiceDialog(activity, cancelable = false)
    }

    fun showPreferences(activity: FragmentActivity?) {
        if (activity == null) return
        listeners.toList().forEach { it.showPreferences(ShowPreferencesEvent()) }
        showChoiceDialog(activity, cancelable = true)
    }

    private fun showChoiceDialog(activity: FragmentActivity, cancelable: Boolean) {
        AlertDialog.Builder(activity)
            .setTitle("Your privacy")
            .setMessage("We and our partners use cookies and similar technologies for audience measurement, push notifications and advertising. You can change your choice at any time.")
            .setCancelable(cancelable)
            .setPositiveButton("Accept all") { _, _ -> setConsent(true) }
            .setNegativeButton("Refuse all") { _, _ -> setConsent(false) }
            .show()
    }

    private fun setConsent(accepted: Boolean) {
        consent = accepted
        preferences?.edit()?.putBoolean(KEY_CONSENT, accepted)?.apply()
        listeners.toList().forEach { it.consentChanged(ConsentChangedEvent()) }
        listeners.toList().forEach { it.hideNotice(HideNoticeEvent()) }
    }

    /** With no vendor list, every vendor id shares the one choice. */
    private class AllVendors(private val chosen: Boolean) : AbstractSet<String>() {
        override val size: Int get() = 0
        override fun iterator(): Iterator<String> = emptyList<String>().iterator()
        override fun contains(element: String): Boolean = chosen
    }

    companion object {
        private const val PREFERENCES_NAME = "didomi_stand_in"
        private const val KEY_CONSENT = "consent_all_vendors"
        private val sharedInstance by lazy { Didomi() }

        @JvmStatic
        fun getInstance(): Didomi = sharedInstance
    }
}
