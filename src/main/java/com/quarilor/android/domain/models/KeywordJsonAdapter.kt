/*
 * Moshi adapter that converts a Keyword to and from a JSON object. fromJson matches each name
 * against a fixed option list, reads the value with one of two shared child adapters, then builds
 * the Keyword only once every field has been seen with a non-null value. toJson writes the same
 * four names in a fixed order. A name outside the list is skipped, so extra JSON keys are
 * tolerated.
 */
package com.quarilor.android.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class KeywordJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Keyword>() {
    /**
     * The order here fixes the indices 0 to 3 that selectName returns in fromJson, so it must
     * match the branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("slug", "label", "family", "variants")

    /**
     * One String adapter serves slug, label and family alike.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "slug"
        )

    private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
        moshi.adapter(
            Types.arrayOf(String::class.java),
            emptySet(),
            "variants"
        )

    /**
     * The capacity 29 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 7 for
     * "Keyword" and 1 for the closing parenthesis.
     */
    override fun toString() = buildString(29) {
        append("GeneratedJsonAdapter(").append("Keyword")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Keyword {
        // Each local stays null until its name is read, which lets the code after the loop tell a
        // missing field from a present one.
        var slug: String? = null
        var label: String? = null
        var family: String? = null
        var variants: Array<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the option index, or -1 for an unknown name; if a name repeats, the
            // later value replaces the earlier one.
            when (reader.selectName(options)) {
                // A JSON null for a known field fails here at once instead of being stored.
                0 ->
                    slug = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "slug", "slug", reader
                        )
                1 ->
                    label = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "label", "label", reader
                        )
                2 ->
                    family = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "family", "family", reader
                        )
                3 ->
                    variants = arrayOfStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "variants", "variants", reader
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The fields may come in any order; only the presence checks below decide whether the
        // object is complete.
        reader.endObject()
        // Any field never seen in the object throws missingProperty, naming that field.
        @Suppress("UNCHECKED_CAST")
        return Keyword(
            slug = slug ?: throw missingProperty(
                "slug", "slug", reader
            ),
            label = label ?: throw missingProperty(
                "label", "label", reader
            ),
            family = family ?: throw missingProperty(
                "family", "family", reader
            ),
            variants = variants ?: throw missingProperty(
                "variants",
                "variants",
                reader
            )
        )
    }

    /**
     * Null input is refused because each field is written unconditionally; nullSafe is the way to
     * allow it.
     */
    override fun toJson(writer: JsonWriter, value_: Keyword?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("family")
        stringAdapter.toJson(writer, value_.family)
        writer.name("variants")
        arrayOfStringAdapter.toJson(writer, value_.variants)
        writer.endObject()
    }

}
