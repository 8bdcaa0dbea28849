package app.util

/** Small value helpers for the audience tracker's properties. */
object AppUtils {
    /** Configuration values are sent as text. */
    @JvmStatic
    fun toValue(value: Any?): String? = value?.toString()

    @JvmStatic
    fun <T> toSingletonList(value: T): List<T> = listOf(value)
}
