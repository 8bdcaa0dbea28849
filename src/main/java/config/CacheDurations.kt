package config

import java.util.concurrent.TimeUnit

/**
 * How long a cached hierarchy, layout or query stays fresh before it is fetched again.
 */
val CACHE_DURATION_IN_MILLIS: Long = TimeUnit.MINUTES.toMillis(5)
