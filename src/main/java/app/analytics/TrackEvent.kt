package app.analytics

/** One event to send: its name and its own properties. */
class TrackEvent(val name: String, val data: Map<String, Any?>)
