/*
 * Converts PushOptInServer to and from a JSON object with the keys label and pushCode, and one
 * String adapter serves both. fromJson accepts the keys in any order, skips unknown ones and notes
 * each found key in mask0. toJson always writes both keys, label first. The reflective defaults
 * constructor is looked up once and then kept in constructorRef.
 */
package com.quarilor.android.data.entities.models.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushOptInServerJsonAdapter(moshi: Moshi) : JsonAdapter<PushOptInServer>() {
    @Volatile
    private var constructorRef: Constructor<PushOptInServer>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("label", "pushCode")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "label")

    override fun toString(): String =
            buildString(37) {
                append("GeneratedJsonAdapter(").append("PushOptInServer")
                        .append(')')
            }

    override fun fromJson(reader: JsonReader): PushOptInServer {
        var label: String? = null
        var pushCode: String? = null
        // Bit 0 stands for label and bit 1 for pushCode, and reading a key clears its bit. A full
        // object leaves -4, and an object missing pushCode leaves -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options for a known key and -1 for any other key,
            // whose name and value are then skipped.
            when (reader.selectName(options)) {
                0 -> {
                    label = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    pushCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }

        }
        reader.endObject()
        // Every property was read: primary constructor, otherwise the defaults constructor fills the missing ones
        if (mask0 == -4) {
            return PushOptInServer(label = label, pushCode = pushCode)
        } else {
            // The two extra arguments are the mask, whose set bits pick defaults, and a null for
            // the marker parameter that the synthetic constructor takes last.
            val localConstructor: Constructor<PushOptInServer> = this.constructorRef
                    ?: PushOptInServer::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            return localConstructor.newInstance(label, pushCode, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PushOptInServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("pushCode")
        stringAdapter.toJson(writer, value.pushCode)
        writer.endObject()
    }
}
