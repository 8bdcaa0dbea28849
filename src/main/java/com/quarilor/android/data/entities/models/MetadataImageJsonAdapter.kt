/*
 * Reads and writes MetadataImage JSON objects. fromJson fills the four string properties from
 * their matching keys and skips any unknown key. toJson writes all four keys back. No presence
 * mask is needed because every default is null, so a missing key and an explicit null give the
 * same result.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [MetadataImage].
 */
class MetadataImageJsonAdapter(moshi: Moshi) : JsonAdapter<MetadataImage>() {
    /**
     * The index of each name here is the when branch that selectName picks in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "legend",
            "credits")
    
    /**
     * This one adapter serves all four properties and accepts JSON null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "id")
    
    override fun fromJson(reader: JsonReader): MetadataImage {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var legend: String? = null
        var credits: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> legend = stringAdapter.fromJson(reader)
                3 -> credits = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the unmatched name first, then the value, which may be nested.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor is called directly because an absent key leaves null, which equals the
        // declared default.
        return MetadataImage(
            id = id,
            title = title,
            legend = legend,
            credits = credits,
        )
    }
    
    /**
     * Writes the four keys in table order. A null MetadataImage throws instead of being written.
     */
    override fun toJson(writer: JsonWriter, value: MetadataImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("legend")
        stringAdapter.toJson(writer, value.legend)
        writer.name("credits")
        stringAdapter.toJson(writer, value.credits)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(MetadataImage)"
}
