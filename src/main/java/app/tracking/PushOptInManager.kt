/*
 * Keeps the user's push opt-ins and mirrors user data into the Batch SDK. Opt-ins load in the
 * background on construction and in refreshOptIns. save first stores optIns through
 * userRepository, then runs SaveThematicsLambda, in that order within one coroutine. Event
 * tracking, profile updates and observeOptIn all depend on the "key.batch.optin" preference, which
 * reads as false when unset.
 */
package app.tracking

import android.content.Context
import android.content.SharedPreferences
import bb.ClientCredentials
import app.model.PushOptInEntity
import app.net.dispatch.ConfigRepository
import com.batch.android.Batch
import com.batch.android.BatchEventData
import com.quarilor.android.data.entities.models.UserServer
import com.quarilor.android.domain.models.PushOptIn
import com.quarilor.android.domain.models.SubscriptionType
import data.database.CacheDaoImpl
import data.database.FavoriteDao
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class PushOptInManager(
    val userRepository: CacheDaoImpl,
    val preferencesRepository: FavoriteDao,
    val dataSource: ConfigRepository,
    private val context: Context,
    val environment: ClientCredentials,
    private val appStorage: AppPreferences
) {
    /**
     * Dispatchers.IO comes last in the sum and replaces Main, so work launched on scope runs on
     * the IO dispatcher.
     */
    private val coroutineContext = (Dispatchers.Main as CoroutineContext) + Dispatchers.IO
    val scope = CoroutineScope(coroutineContext)

    var optIns: List<PushOptIn> = emptyList()
    /**
     * The last event sent to Batch; it is set only when an event is actually sent.
     */
    private var currentOptIn: OptInEvent? = null

    companion object {
        val DEFAULT_TOPICS = listOf("actualite", "bretagne", "rendez-vous-redaction")
    }

    /**
     * Loading is launched, not awaited, so code reading optIns right after construction does not
     * wait for it.
     */
    init {
        scope.launch {
            loadPushOptIns()
        }
    }

    /**
     * The configuration's opt-ins (and the favourites' ones) with their stored or default state.
     */
    suspend fun loadPushOptIns() {
        LoadPushOptinsLambda(this, null)()
    }

    /**
     * Replaces the stored opt-ins with the current ones.
     */
    suspend fun savePushOptIns() {
        userRepository.clearCurrentUser()
        // Each opt-in becomes one entity carrying its push code, label, on state and favourite
        // flag.
        val roomOptIns = optIns.map { item ->
            PushOptInEntity(
                item.pushCode,
                item.label,
                item.isOn,
                item.isFavoritePushOptin
            )
        }
        userRepository.saveCurrentUserPushOptIns(roomOptIns)
    }

    fun refreshOptIns() {
        scope.launch {
            loadPushOptIns()
        }
    }

    /**
     * Stores the opt-ins as they are now, then sends the ones switched on to Batch.
     */
    fun save() {
        scope.launch {
            savePushOptIns()
            SaveThematicsLambda(this@PushOptInManager)()
        }
    }

    fun setDoNotDisturb(enabled: Boolean) {
        Batch.Messaging.setDoNotDisturbEnabled(enabled)
        // Turning do-not-disturb off shows at most one held message, the one popped here.
        if (!enabled && Batch.Messaging.hasPendingMessage()) {
            val message = Batch.Messaging.popPendingMessage()
            if (message != null) {
                Batch.Messaging.show(context, message)
            }
        }
    }

    fun trackOptInChange(optInEvent: OptInEvent) {
        // Events are compared with !=, so the same event twice in a row is sent once, but A, B, A
        // sends all three. With the preference off nothing is sent and currentOptIn is unchanged.
        if (currentOptIn != optInEvent &&
            appStorage.sharedPreferences.getBoolean("key.batch.optin", false)) {
            currentOptIn = optInEvent
            val label = when (optInEvent) {
                is OptInEventLabel -> optInEvent.label
                is OptInEventTagged -> optInEvent.tag
                else -> ""
            }
            // Only tagged events carry event data, holding their tag; label events and other types
            // send null.
            val data = when (optInEvent) {
                is OptInEventLabel -> null
                is OptInEventTagged -> {
                    BatchEventData().apply { addTag(optInEvent.tag) }
                }
                else -> null
            }
            Batch.User.trackEvent(optInEvent.eventName, label, data)
        }
    }

    /**
     * The "key.batch.optin" preference (false when unset), then each change of it.
     */
    fun observeOptIn(): Flow<Boolean> = callbackFlow {
        val preferences = appStorage.sharedPreferences
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            if (key == "key.batch.optin") trySend(prefs.getBoolean(key, false))
        }
        // The current value is emitted before the listener is registered, so every collector gets
        // a first value. awaitClose keeps the flow open until collection stops, then removes the
        // listener.
        trySend(preferences.getBoolean("key.batch.optin", false))
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /**
     * The push profile no longer names the user who signed out.
     */
    fun logout() {
        Batch.User.editor().setIdentifier(null).save()
    }

    fun updateBatchUser(server: UserServer?) {
        // Nothing reaches Batch while the preference is off or unset.
        if (appStorage.sharedPreferences.getBoolean("key.batch.optin", false)) {
            val editor = Batch.User.editor()
            editor.setIdentifier(server?.profile?.idTracking ?: "")
            server?.profile?.firstName?.let {
                editor.setAttribute("firstname", it)
            }

            // The first matching branch wins: a null server gives "anonyme", and a non-subscriber
            // who is not cancelled gives "inscrit". A null profile or a cancelled subscriber
            // matches no branch, so user_status is not set.
            val status = when {
                server == null -> "anonyme"
                server.profile?.isSubscriber == false && server.profile.isCancelledSubscriber == false -> "inscrit"
                server.profile?.isAnonymousSubscriber == true && server.profile.isCancelledSubscriber == false -> "abonne_ni"
                server.profile?.isSubscriber == true && server.profile?.isCancelledSubscriber == false -> "abonne"
                else -> null
            }
            status?.let { editor.setAttribute("user_status", it) }

            server?.profile?.subscriberType?.let {
                editor.setAttribute("subscriber_type", it)
            }

            SubscriptionType.get(server).jsonKey?.let {
                editor.setAttribute("subscription_type", it)
            }
            editor.save()

            // Tags go through a second editor saved separately. The collection is cleared first so
            // editions no longer in the profile are dropped, and a null server leaves it empty;
            // null editions or codes are skipped.
            val tagEditor = Batch.User.editor()
            tagEditor.clearTagCollection("edition_optins")
            server?.preferences?.editions?.forEach { edition ->
                edition?.code?.let {
                    tagEditor.addTag("edition_optins", it)
                }
            }
            tagEditor.save()
        }
    }
}
