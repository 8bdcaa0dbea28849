/*
 * Sends page-display events to the analytics Tracker, built from the screen, the current user,
 * caller properties and Piano UTM data, and sends the tracker's configuration and context once in
 * initialize. Screens reported before initialize are queued in pendingScreens and replayed in
 * arrival order when it runs, so callers may report screens at any time. currentScreen holds the
 * last screen sent and suppresses repeats of its page name. User properties are read again from
 * UserManager on every send.
 */
package app.tracking

import android.content.Context
import app.analytics.CustomDimensions
import app.analytics.EventBuilder
import app.analytics.EventProperties
import app.analytics.EventType
import app.analytics.TrackEvent
import app.analytics.Tracker
import app.cache.events.EventStore
import bb.ArticleUrlConfig
import bb.ClientCredentials
import app.util.AppUtils
import app.util.TopicComparator
import com.quarilor.android.data.entities.models.SubscriptionState
import com.quarilor.android.domain.models.PianoUTM
import data.parcel.AdsTargeting
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class AnalyticsTracker(
    context: Context,
    private val userManager: UserManager,
    private val environment: ClientCredentials
) {
    private val scope: CoroutineScope = CoroutineScope((Dispatchers.IO as CoroutineContext) + Dispatchers.Main)
    val tracker: Tracker = Tracker.getInstance(context)
    var initialized = false
        private set
    /**
     * Queued pairs are not deduplicated: reporting A twice before initialize queues two entries,
     * and on replay the first is sent while the second matches currentScreen and is dropped.
     */
    private val pendingScreens = ArrayList<Pair<Destination, Map<String, Any?>>>()
    private var currentScreen: Destination? = null
    var pianoUtm: PianoUTM? = null
    var pianoConfig: AdsTargeting? = null
    /** The targeting of the last page display sent from a feed screen (app/spotlight/ArticleAnalyticsCollector). */
    var lastTargeting: AdsTargeting? = null

    fun trackScreen(screen: Destination, properties: Map<String, Any?>) {
        // Repeats are judged by page name only, so the same name with other chapters or properties
        // is not sent again; before any send, currentScreen is null and this is false for a
        // non-null page name.
        val isSameScreen = currentScreen?.pageName == screen.pageName
        if (initialized && !isSameScreen) {
            val eventMap: MutableMap<String, Any?> = LinkedHashMap()
            eventMap["page"] = screen.pageName
            eventMap["page_name"] = screen.pageName
            eventMap["page_chapter1"] = screen.chapter1
            eventMap["page_chapter2"] = screen.chapter2
            eventMap["page_chapter3"] = screen.chapter3
            eventMap["page_type"] = screen.chapter1
            // Only the first character is uppercased, e.g. chapter1 "sport" gives "Sport"; an
            // empty chapter stays empty.
            val rubrique = screen.chapter1.replaceFirstChar { char -> char.uppercase() }
            eventMap["rubrique"] = rubrique
            eventMap["rubriques"] = AppUtils.toSingletonList(rubrique)
            eventMap.putAll(buildUserProperties())
            // Later putAll calls overwrite earlier keys, so a "page" entry in properties replaces
            // the page name, and Piano UTM data overrides everything before it.
            eventMap.putAll(properties)
            eventMap.putAll(pianoUtm?.generatePianoData() ?: emptyMap())
            tracker.track(TrackEvent("page.display", eventMap))
            currentScreen = screen
        } else if (!isSameScreen) {
            pendingScreens.add(screen to properties)
        }
    }

    fun buildUserProperties(): Map<String, Any?> {
        val user = userManager.currentUser.value
        val propertiesMap = LinkedHashMap<String, Any?>()
        SubscriptionState.getStatusLabel(user, true)?.let {
            propertiesMap["type_user"] = it
        }
        SubscriptionState.getStatusLabel(user, false)?.let {
            propertiesMap["user_category"] = it
        }
        // Codes and packs are joined in the same subscription order; a subscription without a pack
        // leaves an empty slot, e.g. packs "P1" and null give "P1,", and an empty list still sets
        // both keys to "".
        val subscriptionList = user?.subscriptions?.toMutableList()
        subscriptionList?.joinToString(",", transform = SubscriptionCodeMapper)?.let {
            propertiesMap["lea_formules"] = it
        }
        subscriptionList?.joinToString(",", transform = SubscriptionIdMapper)?.let {
            propertiesMap["lea_idpack"] = it
        }
        user?.profile?.idTracking?.let {
            propertiesMap["id_tracking"] = it
        }
        user?.profile?.idTracking?.let {
            propertiesMap["user_id"] = it
        }
        user?.profile?.subscriptionType?.let {
            propertiesMap["type_abo"] = it
        }
        user?.profile?.subscriberType?.let {
            propertiesMap["type_abonne"] = it
        }
        // Topics are ordered by TopicComparator before mapping, and null topics or names are
        // dropped.
        val topicList = user?.preferences?.topics?.let { topics ->
            topics.sortedWith(TopicComparator(3))
                .mapNotNull { it?.name }
        }
        topicList?.let { propertiesMap["user_topics"] = it }
        user?.preferences?.newsletters?.let {
            // toMutableList puts a new list in the map rather than the user's own list.
            propertiesMap["user_newsletter"] = it.toMutableList()
        }
        user?.preferences?.pushPreferences?.let {
            propertiesMap["user_pushs"] = it.toMutableList()
        }
        return propertiesMap
    }

    fun initialize() {
        val adProperties = HashMap<String?, Any?>()
        // environment must be an ArticleUrlConfig at runtime; any other ClientCredentials makes
        // this cast throw ClassCastException.
        val config = environment as ArticleUrlConfig
        adProperties[CustomDimensions.key(1)] = AppUtils.toValue(config.collectDomain)
        adProperties[CustomDimensions.key(2)] = AppUtils.toValue(config.siteId)
        adProperties[CustomDimensions.key(7)] = AppUtils.toValue(true)
        adProperties[CustomDimensions.key(13)] = AppUtils.toValue(true)
        val eventProperties = EventProperties(adProperties)
        tracker.eventStore.enqueueTask(EventType.SET_CONFIG, EventBuilder().withProperties(EventProperties(eventProperties)))

        // Call update_context
        val contextMap = mapOf(
            "content_site" to "Exemple Presse - Appli actus android",
            "page_technology" to "apps",
            "stcdevice" to "smartphone"
        )
        if (contextMap.isNotEmpty()) {
            val flattened = HashMap<String?, Any?>()
            flattenInto("", contextMap, flattened)
            tracker.eventStore.enqueueTask(EventType.UPDATE_CONTEXT, EventBuilder().withStore(EventStore(flattened, true)))
        }

        // The flag is set before the replay so each queued call takes the sending branch and
        // nothing is added back to pendingScreens while it is iterated.
        initialized = true
        for ((screen, properties) in pendingScreens) {
            trackScreen(screen, properties)
        }
        pendingScreens.clear()
    }
}
