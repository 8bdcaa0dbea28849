/*
 * Moshi adapter that reads and writes a LayoutTemplate as a JSON object holding the two fields.
 * fromJson loops over the names, fills a local per known name and skips any other, then fails if
 * either field was absent. toJson writes both fields in a fixed order. One String adapter is
 * shared by both fields.
 */
package com.quarilor.android.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LayoutTemplateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LayoutTemplate>() {
    /**
     * Index 0 is zonesEltMobile and index 1 is zonesHierMobile, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("zonesEltMobile", "zonesHierMobile")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "zonesEltMobile"
        )

    /**
     * The capacity 36 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 14 for
     * "LayoutTemplate" and 1 for the closing parenthesis.
     */
    override fun toString() = buildString(36) {
        append("GeneratedJsonAdapter(").append("LayoutTemplate")
        append(')')
    }

    override fun fromJson(reader: JsonReader): LayoutTemplate {
        var zonesEltMobile: String? = null
        var zonesHierMobile: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name overwrites the earlier value, and -1 marks a name outside the
            // options.
            when (reader.selectName(options)) {
                // An explicit JSON null is an error here, not an absent field.
                0 ->
                    zonesEltMobile = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "zonesEltMobile", "zonesEltMobile", reader
                        )
                1 ->
                    zonesHierMobile = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "zonesHierMobile", "zonesHierMobile", reader
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction throws missingProperty for whichever field never appeared, so an empty
        // object fails on zonesEltMobile first.
        @Suppress("UNCHECKED_CAST")
        return LayoutTemplate(
            zonesEltMobile = zonesEltMobile ?: throw missingProperty(
                "zonesEltMobile", "zonesEltMobile", reader
            ),
            zonesHierMobile = zonesHierMobile ?: throw missingProperty(
                "zonesHierMobile", "zonesHierMobile", reader
            )
        )
    }

    /**
     * Null is refused outright; wrap the adapter in nullSafe to write a nullable value.
     */
    override fun toJson(writer: JsonWriter, value_: LayoutTemplate?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("zonesEltMobile")
        stringAdapter.toJson(writer, value_.zonesEltMobile)
        writer.name("zonesHierMobile")
        stringAdapter.toJson(writer, value_.zonesHierMobile)
        writer.endObject()
    }
}
