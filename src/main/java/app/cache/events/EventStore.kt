package app.cache.events

/**
 * Context properties added to every event sent after they are set. Non-persistent ones apply to
 * the next event only.
 */
class EventStore(val properties: Map<String?, Any?>, val persistent: Boolean)
