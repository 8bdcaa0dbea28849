package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LabelServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LabelServer>() {
    /**
     * The position in this list is the index matched by the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<LabelServer>? = null

    /**
     * A capacity of 33 matches the length of the built string.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("LabelServer").append(')') }

    override fun fromJson(reader: JsonReader): LabelServer {
        var id: String? = null
        var label: String? = null

        // All bits are set at the start; reading id clears bit 0 and reading label clears bit 1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader positioned at the next name.
                    reader.skipValue()
                }
                0 -> {
                    // Read the value into a local field
                    id = stringAdapter.fromJson(reader)
                    // And unset the bit in mask0 corresponding to this property's index
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // Read the value into a local field
                    label = stringAdapter.fromJson(reader)
                    // And unset the bit in mask0 corresponding to this property's index
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC means both keys were seen. With only id present, mask0 is 0xFFFFFFFD and
        // label falls back to its default.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            // All properties were read, so the primary constructor can be used
            LabelServer(id, label)
        } else {
            // Some properties are missing, so the synthetic constructor
            // fills in their defaults
            val localConstructor: Constructor<LabelServer> = this.constructorRef ?:
                LabelServer::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // A race can look the constructor up twice, and either result works.
                this.constructorRef = it }
            localConstructor.newInstance(id, label, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LabelServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }
}
