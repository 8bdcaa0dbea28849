package app.analytics

import app.cache.events.EventStore

/** The payload of one queued tracker task; which part is read depends on the [EventType]. */
class EventBuilder {
    var properties: EventProperties? = null
    var store: EventStore? = null

    @JvmField
    var privacyRule: PrivacyRule? = null

    fun withProperties(properties: EventProperties): EventBuilder {
        this.properties = properties
        return this
    }

    fun withStore(store: EventStore): EventBuilder {
        this.store = store
        return this
    }
}
