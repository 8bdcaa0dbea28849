package app.tracking

import java.util.GregorianCalendar

/** Time of the last allowed action, and how long (ms) a denial stays held back after it. */
class CacheTimestamp(val ttlMillis: Long) {
    var timestamp: GregorianCalendar? = null
}
