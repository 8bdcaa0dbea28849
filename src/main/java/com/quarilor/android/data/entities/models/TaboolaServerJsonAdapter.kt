/*
 * Reads and writes TaboolaServer as a JSON object with one nullable string key, "pageType", and
 * skips unknown keys when reading. fromJson tracks in a bit mask whether the key appeared, then
 * chooses between the plain constructor and a cached reflective one that applies the declared
 * default.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [TaboolaServer].
 */
class TaboolaServerJsonAdapter(moshi: Moshi) : JsonAdapter<TaboolaServer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pageType")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "pageType"
    )

    @Volatile
    private var constructorRef: Constructor<TaboolaServer>? = null

    /**
     * Capacity 35 is the exact length of the result: 21 characters of prefix, 13 for the class
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TaboolaServer").append(')')
    }

    override fun fromJson(reader: JsonReader): TaboolaServer {
        var pageType: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pageType = stringAdapter.fromJson(reader)
                    // Clearing bit 0 records presence even for a JSON null, so an explicit null
                    // replaces the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark properties absent from the JSON; those use their defaults.
        return if (mask0 == 0xfffffffe.toInt()) {
            TaboolaServer(
                pageType = pageType
            )
        } else {
            val localConstructor: Constructor<TaboolaServer> = this.constructorRef ?:
                TaboolaServer::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // With the key absent, mask0 stays -1. Bit 0 is then set, so this constructor uses
            // pageType's default, and the marker argument is passed as null.
            localConstructor.newInstance(
                pageType,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TaboolaServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageType")
        stringAdapter.toJson(writer, value.pageType)
        writer.endObject()
    }
}
