/*
 * Reads and writes WebHierLayoutContentServer as a JSON object with the single key argzone,
 * skipping any other key. A one-bit mask records whether argzone was seen. If it was, the
 * constructor is called directly; if not, a cached reflected constructor applies the property's
 * default.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WebHierLayoutContentServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebHierLayoutContentServer>() {

    private val options: JsonReader.Options = JsonReader.Options.of("argzone")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "argzone")

    @Volatile
    private var constructorRef: Constructor<WebHierLayoutContentServer>? = null

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("WebHierLayoutContentServer").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): WebHierLayoutContentServer {
        reader.beginObject()
        var argzone: String? = null
        // Only bit 0 is used; mask0 stays -1 when argzone never appears.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    argzone = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"argzone":null} clears bit 0, giving 0xFFFFFFFE and a direct call with null.
        // {} leaves the mask at -1, so the default-value constructor runs with bit 0 set and
        // argzone takes its declared default, which is also null.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            return WebHierLayoutContentServer(argzone)
        } else {
            // Missing fields are filled with their defaults through the synthetic default constructor
            val localConstructor: Constructor<WebHierLayoutContentServer> = this.constructorRef ?:
            WebHierLayoutContentServer::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Storing the constructor avoids repeating the reflection lookup on later parses.
                this.constructorRef = it
            }
            return localConstructor.newInstance(argzone, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: WebHierLayoutContentServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("argzone")
        stringAdapter.toJson(writer, value_.argzone)
        writer.endObject()
    }
}
