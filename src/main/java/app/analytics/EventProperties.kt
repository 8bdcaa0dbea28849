package app.analytics

/** A set of named values, for configuration or for an event. */
class EventProperties(values: Map<String?, Any?>) {
    val values: Map<String?, Any?> = HashMap(values)

    constructor(other: EventProperties) : this(other.values)
}
