/*
 * Calls from any thread are passed to TaskQueue, whose one executor thread runs apply for
 * configuration, context and privacy-rule changes and send for events, so each change affects the
 * events queued after it. send builds an event's data from the persistent context, then the
 * one-shot context, then the event's own values. It then adds the privacy mode, filters the data,
 * appends it to sent and posts it. The privacy mode and the visitor id are kept in shared
 * preferences, so they last across launches.
 */
package app.analytics

import android.content.Context
import android.util.Log
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Audience tracker. Events are sent as JSON to the collect domain set through [EventType.SET_CONFIG],
 * with the context properties and filtered by the privacy rule of the current privacy mode.
 * Everything runs on one background thread, in call order.
 */
class Tracker private constructor(context: Context) {
    /**
     * Its single-thread executor runs tasks and events in the order they were enqueued.
     */
    @JvmField
    val eventStore = TaskQueue(this, Executors.newSingleThreadExecutor())

    private val preferences = context.getSharedPreferences("app.analytics", Context.MODE_PRIVATE)
    /**
     * Filled by SET_CONFIG under keys such as "config.1" (collect domain) and "config.2" (site
     * id); a later value for a key replaces the earlier one.
     */
    private val configuration = HashMap<String?, Any?>()
    private val persistentContext = LinkedHashMap<String, Any?>()
    /**
     * Emptied by every send, including the ones dropped in "optout". The linked maps keep
     * insertion order in the posted JSON.
     */
    private val nextEventContext = LinkedHashMap<String, Any?>()
    private val privacyRules = HashMap<String, PrivacyRule>()

    /**
     * Volatile because setPrivacyMode runs on the caller's thread while send reads the mode on the
     * worker thread; "optin" is used when nothing is stored.
     */
    @Volatile
    private var privacyMode: String = preferences.getString("privacy.mode", "optin") ?: "optin"

    /**
     * Made on first use by send; a new id is saved so later launches reuse it.
     */
    private val visitorId: String by lazy {
        preferences.getString("visitor.id", null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString("visitor.id", it).apply()
        }
    }

    /** The events sent, in order, as sent after the privacy filter (the tracker's record). */
    @JvmField
    val sent: MutableList<TrackEvent> = Collections.synchronizedList(ArrayList())

    fun track(event: TrackEvent) {
        eventStore.enqueueEvent(event)
    }

    /** Modes: "optin" sends everything, "exempt" only what its rule allows, "optout" nothing. */
    fun setPrivacyMode(mode: String) {
        // Not queued, so events already enqueued but not yet sent also use the new mode.
        privacyMode = mode
        preferences.edit().putString("privacy.mode", mode).apply()
    }

    internal fun apply(type: EventType, builder: EventBuilder) {
        when (type) {
            EventType.SET_CONFIG -> builder.properties?.let { configuration.putAll(it.values) }
            EventType.UPDATE_CONTEXT -> builder.store?.let { store ->
                val target = if (store.persistent) persistentContext else nextEventContext
                // Null keys are skipped.
                store.properties.forEach { (key, value) -> if (key != null) target[key] = value }
            }
            EventType.UPDATE_PRIVACY_CONTEXT -> builder.privacyRule?.let { rule ->
                val existing = privacyRules[rule.mode]
                // The first rule for a mode is stored as given. Later rules merge only the maps
                // they carry, and a null map leaves the stored one as it was. For example, allowed
                // {"*":{a}} updated with {"*":{b},"click":{c}} gives {"*":{a,b},"click":{c}}.
                if (existing == null) {
                    privacyRules[rule.mode] = rule
                } else {
                    rule.allowedProperties?.let { existing.allowedProperties = merge(existing.allowedProperties, it) }
                    rule.forbiddenProperties?.let { existing.forbiddenProperties = merge(existing.forbiddenProperties, it) }
                }
            }
        }
    }

    private fun merge(old: Map<String, Set<String>>?, new: Map<String, Set<String>>): Map<String, Set<String>> {
        // Copies old, so the stored map is replaced rather than changed in place.
        val result = HashMap<String, Set<String>>(old ?: emptyMap())
        new.forEach { (event, names) -> result[event] = (result[event] ?: emptySet()) + names }
        return result
    }

    internal fun send(event: TrackEvent) {
        // Read once, so the whole send uses one mode.
        val mode = privacyMode
        if (mode == "optout") {
            nextEventContext.clear()
            return
        }
        // Later puts win: with persistent {page:"home"}, one-shot {page:"a"} and no page in the
        // event, page is "a".
        val data = LinkedHashMap<String, Any?>()
        data.putAll(persistentContext)
        data.putAll(nextEventContext)
        nextEventContext.clear()
        data.putAll(event.data)
        // Set after the event data, so an event value under this key is overwritten.
        data["visitor_privacy_mode"] = mode
        val filtered = filter(mode, event.name, data)
        // Recorded before the domain check and the POST, so the event is in sent even if it is
        // never posted.
        sent.add(TrackEvent(event.name, filtered))

        // A collect domain that is not a String counts as missing; the site id can be any value,
        // turned into a string.
        val collectDomain = configuration[CustomDimensions.key(CustomDimensions.COLLECT_DOMAIN)] as? String
        val site = configuration[CustomDimensions.key(CustomDimensions.SITE)]?.toString()
        if (collectDomain.isNullOrEmpty() || site.isNullOrEmpty()) return

        // Body shape: {"events":[{"name":…,"data":{…}}]}.
        val body = JSONObject()
            .put("events", org.json.JSONArray().put(JSONObject().put("name", event.name).put("data", JSONObject(filtered as Map<*, *>))))
            .toString()
        try {
            // The site and visitor id are URL-encoded; the collect domain is used as stored.
            val url = URL(
                "https://$collectDomain/event?s=" + URLEncoder.encode(site, "UTF-8") +
                    "&idclient=" + URLEncoder.encode(visitorId, "UTF-8")
            )
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
                // Reading the response code completes the request; the response itself is ignored.
                connection.responseCode
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            // Any failure is logged and the event is not retried, so the queue goes on.
            Log.w("Tracker", "Event ${event.name} not sent", e)
        }
    }

    /** In a mode with a rule, allowed names (if listed) are kept and forbidden names dropped. */
    private fun filter(mode: String, eventName: String, data: Map<String, Any?>): Map<String, Any?> {
        // A mode without a rule sends the data unfiltered.
        val rule = privacyRules[mode] ?: return data
        val allowed = rule.allowedProperties?.let { (it["*"] ?: emptySet()) + (it[eventName] ?: emptySet()) }
        val forbidden = rule.forbiddenProperties?.let { (it["*"] ?: emptySet()) + (it[eventName] ?: emptySet()) }
        // With allowed {"*":{page}} and no forbidden map, {page, user, visitor_privacy_mode}
        // becomes {page, visitor_privacy_mode}. A forbidden list can still drop the mode key.
        return data.filterKeys { key ->
            (allowed == null || key in allowed || key == "visitor_privacy_mode") && (forbidden == null || key !in forbidden)
        }
    }

    companion object {
        @Volatile
        private var instance: Tracker? = null

        @JvmStatic
        fun getInstance(context: Context): Tracker =
            instance ?: synchronized(this) {
                // Only the first caller's context is used; later contexts are ignored.
                instance ?: Tracker(context.applicationContext ?: context).also { instance = it }
            }
    }
}
