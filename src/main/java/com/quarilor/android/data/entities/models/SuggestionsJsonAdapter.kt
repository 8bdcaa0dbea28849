/*
 * Converts Suggestions objects to and from JSON objects with the keys "label" and "query", both
 * read and written as nullable strings through one shared string adapter. fromJson walks the
 * object key by key, skips unknown keys and records each known key in a bit mask. When every key
 * appeared it calls the plain constructor; otherwise it uses a cached reflective constructor that
 * fills in defaults. toJson writes both keys in a fixed order.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [Suggestions].
 */
class SuggestionsJsonAdapter(moshi: Moshi) : JsonAdapter<Suggestions>() {
    /**
     * selectName returns a name's index in this list, so the order must match the when branches in
     * fromJson: 0 is label and 1 is query.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "query")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "label"
    )

    /**
     * The constructor is looked up only when a parsed object lacks a key, and is then reused.
     * Volatile makes a stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<Suggestions>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Suggestions").append(')')
    }

    override fun fromJson(reader: JsonReader): Suggestions {
        var label: String? = null
        var query: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = stringAdapter.fromJson(reader)
                    // Clearing bit 0 marks label as present even when its JSON value is null, so
                    // an explicit null is kept instead of the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    query = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark properties absent from the JSON; those use their defaults.
        return if (mask0 == 0xfffffffc.toInt()) {
            Suggestions(
                label = label,
                query = query
            )
        } else {
            // Example: JSON with only "label" leaves mask0 at 0xfffffffe, with bit 1 still set, so
            // this constructor substitutes query's default while label keeps the parsed value.
            val localConstructor: Constructor<Suggestions> = this.constructorRef ?:
                Suggestions::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(
                label,
                query,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Suggestions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.endObject()
    }
}
