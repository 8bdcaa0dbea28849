/*
 * Turns a JSON object into GamServer and back, and a bit mask records whether the key was seen so
 * the constructor default applies only when it is missing. fromJson uses the primary constructor
 * when the key was present; otherwise it uses a reflected constructor that is looked up once and
 * cached.
 */
package com.quarilor.android.data.entities.models.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GamServerJsonAdapter(moshi: Moshi) : JsonAdapter<GamServer>() {

    /**
     * Volatile so that a lookup stored by one thread is visible to others; two threads racing only
     * repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GamServer>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("networkCode")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "networkCode")

    override fun fromJson(reader: JsonReader): GamServer {
        var networkCode: String? = null
        // Starts with all bits set; bit 0 is cleared whenever networkCode is read, even with a
        // null value, so an explicit null is kept. Example: -1 and 1.inv() gives -2.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    networkCode = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent fields go through the synthetic constructor that applies the defaults
        return if (mask == -2) {
            GamServer(networkCode = networkCode)
        } else {
            (this.constructorRef ?: GamServer::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }).newInstance(networkCode, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GamServer?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("networkCode")
        stringAdapter.toJson(writer, value.networkCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GamServer)"
}
