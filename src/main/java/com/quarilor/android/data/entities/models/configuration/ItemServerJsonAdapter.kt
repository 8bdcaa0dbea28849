/*
 * Maps a JSON object with up to four string keys onto ItemServer and back, and every key goes
 * through one string adapter. fromJson records the keys it saw in a mask. It uses the plain
 * constructor only when all four arrived; otherwise it uses a reflective constructor, looked up
 * once and cached, that fills in defaults for the bits still set.
 */
package com.quarilor.android.data.entities.models.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ItemServerJsonAdapter(moshi: Moshi) : JsonAdapter<ItemServer>() {

    @Volatile
    private var constructorRef: Constructor<ItemServer>? = null

    /**
     * Key order gives selectName indexes 0 to 3 and the mask bits 1, 2, 4 and 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "target", "type", "optionStyle")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "label")

    override fun fromJson(reader: JsonReader): ItemServer {
        var label: String? = null
        var target: String? = null
        var type: String? = null
        var optionStyle: String? = null
        // Example: an object with only label and type clears bits 1 and 4 and leaves -6, which
        // takes the reflective path with target and optionStyle defaulted.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { label = stringAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { target = stringAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { type = stringAdapter.fromJson(reader); mask = mask and 4.inv() }
                3 -> { optionStyle = stringAdapter.fromJson(reader); mask = mask and 8.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Absent fields go through the synthetic constructor that applies the defaults
        return if (mask == -16) {
            // Taken when all four keys were read: -1 with its low four bits cleared is -16.
            ItemServer(label, target, type, optionStyle)
        } else {
            (this.constructorRef ?: ItemServer::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }).newInstance(label, target, type, optionStyle, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ItemServer?) {
        // Throws instead of writing anything for a null ItemServer.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("optionStyle")
        stringAdapter.toJson(writer, value.optionStyle)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ItemServer)"
}
