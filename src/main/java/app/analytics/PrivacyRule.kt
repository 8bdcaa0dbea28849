package app.analytics

/**
 * Which event properties may be sent while [mode] is the tracker's privacy mode. Both maps go from
 * an event name ("*" for every event) to property names.
 */
class PrivacyRule(val mode: String) {
    @JvmField
    var allowedProperties: Map<String, Set<String>>? = null

    @JvmField
    var forbiddenProperties: Map<String, Set<String>>? = null
}
