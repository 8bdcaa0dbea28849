package json

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads back the JSON that JsonUtils wrote into the database. A null text gives null.
 */
object JsonConverter {
    @JvmStatic
    fun <T> parseObject(moshi: Moshi, json: String?, type: Class<T>): T? =
        json?.let { moshi.adapter(type).fromJson(it) }

    @JvmStatic
    fun <T> parseList(moshi: Moshi, json: String?, type: Class<T>): List<T>? =
        json?.let { moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).fromJson(it) }
}
