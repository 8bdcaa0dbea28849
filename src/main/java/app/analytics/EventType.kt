package app.analytics

/** Kinds of work the [Tracker] queue runs before or besides sending events. */
enum class EventType {
    SET_CONFIG,
    UPDATE_CONTEXT,
    UPDATE_PRIVACY_CONTEXT,
}
