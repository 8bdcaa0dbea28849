/*
 * Reads and writes HierarchyAdsConfigTargetingServer as a JSON object with the single key
 * "pub_rubrique" through Moshi. fromJson records in a bit mask whether that key was seen and then
 * picks one of two ways to build the object. If the key was seen it calls the plain constructor;
 * if not, it calls a reflective constructor that lets the class apply its own default. toJson
 * always emits the key and hands the value to the nested string adapter.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class HierarchyAdsConfigTargetingServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HierarchyAdsConfigTargetingServer>() {

    private val options: JsonReader.Options = JsonReader.Options.of("pub_rubrique")

    private val pubRubriqueAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "pubRubrique"
    )

    @Volatile
    private var constructorRef: Constructor<HierarchyAdsConfigTargetingServer>? =
        null

    override fun fromJson(reader: JsonReader): HierarchyAdsConfigTargetingServer {
        var pubRubrique: String? = null
        reader.beginObject()
        // mask0 starts with every bit set. Bit 0 stands for pub_rubrique and is cleared once that
        // key is read, so a bit still set after the loop means the default should be used.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pubRubrique = pubRubriqueAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared is -2, which means the key was present, even when its value was an
        // explicit JSON null.
        if (mask0 == -2) {
            return HierarchyAdsConfigTargetingServer(
            pubRubrique = pubRubrique
            )
        }
        // A property was absent: the synthetic constructor applies its default.
        val localConstructor: Constructor<HierarchyAdsConfigTargetingServer> =
            this.constructorRef ?:
            HierarchyAdsConfigTargetingServer::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        return localConstructor.newInstance(
            pubRubrique,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: HierarchyAdsConfigTargetingServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pub_rubrique")
        pubRubriqueAdapter.toJson(writer, value_.pubRubrique)
        writer.endObject()
    }

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("HierarchyAdsConfigTargetingServer")
        append(')') }
}
