package app.config

import java.util.concurrent.TimeUnit

/**
 * Delays between two refreshes of data the user keeps.
 */
object RefreshDelays {
    /** The saved favorites are refreshed from the server at most once a day. */
    val RefreshTimeInMilliseconds: Long = TimeUnit.DAYS.toMillis(1)
}
