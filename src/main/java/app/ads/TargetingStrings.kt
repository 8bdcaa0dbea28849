package app.ads

/**
 * Joins ad targeting segments. Each segment already ends with its ';' (e.g. "pos=2;"), so the
 * segments are put one after the other.
 */
object TargetingStrings {

    /** The two segments in order; a null segment adds nothing, and two nulls give null. */
    @JvmStatic
    fun concat(first: String?, second: String?): String? =
        if (first == null && second == null) null else first.orEmpty() + second.orEmpty()
}
