/*
 * Converts AdTaboolaConfig to and from a JSON object whose one recognised field is pageType, read
 * and written through Moshi's String adapter. fromJson skips every other name and value, keeps the
 * last pageType seen, and throws if that value is null or the field is absent. toJson refuses a
 * null config and writes only pageType.
 */
package com.quarilor.android.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class AdTaboolaConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdTaboolaConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pageType")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "pageType")

    /**
     * 21 characters of prefix, 15 of class name and 1 closing parenthesis give the 37 reserved.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AdTaboolaConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): AdTaboolaConfig {
        var pageType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pageType = stringAdapter.fromJson(reader)
                    if (pageType == null) {
                        throw Util.unexpectedNull("pageType", "pageType", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object must be closed before the missing-field check, so any trailing unknown fields
        // are consumed first.
        reader.endObject()
        return AdTaboolaConfig(
                pageType = pageType ?: throw Util.missingProperty("pageType", "pageType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdTaboolaConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageType")
        stringAdapter.toJson(writer, value_.pageType)
        writer.endObject()
    }
}
