package json

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Writes the JSON that the database stores in its text columns. A null value gives null.
 */
object JsonUtils {
    @JvmStatic
    fun <T> toJson(moshi: Moshi, value: T?, type: Class<T>): String? =
        value?.let { moshi.adapter(type).toJson(it) }

    @JvmStatic
    fun <T> listToJson(moshi: Moshi, value: List<T>?, type: Class<T>): String? =
        value?.let { moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).toJson(it) }
}
