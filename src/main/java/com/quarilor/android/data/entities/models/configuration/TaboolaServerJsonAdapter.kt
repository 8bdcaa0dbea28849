/*
 * Converts TaboolaServer to and from a JSON object whose only recognised key is publisherId.
 * fromJson skips any other key and tracks in one mask bit whether publisherId appeared. toJson
 * always writes that one key.
 */
package com.quarilor.android.data.entities.models.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaboolaServerJsonAdapter(moshi: Moshi) : JsonAdapter<TaboolaServer>() {
    @Volatile
    private var constructorRef: Constructor<TaboolaServer>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("publisherId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "publisherId")

    override fun toString(): String =
            buildString(35) {
                append("GeneratedJsonAdapter(").append("TaboolaServer").append(')')
            }

    override fun fromJson(reader: JsonReader): TaboolaServer {
        var publisherId: String? = null
        // Only bit 0 is used. Reading publisherId turns -1 into -2, and an object without the key
        // stays at -1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null clears the bit as well. The result then equals the absent case
                    // only because the declared default is also null.
                    publisherId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }

        }
        reader.endObject()
        // Every property was read: primary constructor, otherwise the defaults constructor fills the missing ones
        if (mask0 == -2) {
            return TaboolaServer(publisherId = publisherId)
        } else {
            // With the key absent, mask0 is -1 and bit 0 is set, so the defaults constructor
            // supplies publisherId's default. The constructor it finds is kept in constructorRef
            // and reused by later calls.
            val localConstructor: Constructor<TaboolaServer> = this.constructorRef
                    ?: TaboolaServer::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            return localConstructor.newInstance(publisherId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: TaboolaServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("publisherId")
        stringAdapter.toJson(writer, value.publisherId)
        writer.endObject()
    }
}
