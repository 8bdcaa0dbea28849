package app.analytics

/**
 * Names of the tracker's configuration entries. Entry 1 is the collect domain and entry 2 the
 * site id; the others are flags.
 */
object CustomDimensions {
    const val COLLECT_DOMAIN = 1
    const val SITE = 2

    @JvmStatic
    fun key(index: Int): String = "config.$index"
}
