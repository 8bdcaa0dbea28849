/*
 * Converts AdSmartConfig to and from a JSON object with a single recognised field, pageId, and
 * delegates the map to a Moshi adapter for Map<String, Long> resolved at construction. fromJson
 * keeps the last pageId value read and skips unknown names with their values. It throws when
 * pageId is null or never appears, and toJson writes just that one field for a non-null config.
 */
package com.quarilor.android.domain.models

import com.squareup.moshi.Types as PermissionUtils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class AdSmartConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdSmartConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pageId")

    /**
     * Long::class.javaObjectType gives the boxed java.lang.Long, because a parameterized Map type
     * needs object types as its arguments.
     */
    private val mapOfStringLongAdapter: JsonAdapter<Map<String, Long>> =
            moshi.adapter(PermissionUtils.newParameterizedType(Map::class.java, String::class.java, Long::class.javaObjectType), emptySet(), "pageId")

    /**
     * 21 characters for "GeneratedJsonAdapter(", 13 for the class name and 1 for the parenthesis
     * make the 35 reserved.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AdSmartConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): AdSmartConfig {
        var pageId: Map<String, Long>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is pageId in options; -1 covers every other name.
            when (reader.selectName(options)) {
                0 -> {
                    pageId = mapOfStringLongAdapter.fromJson(reader)
                    if (pageId == null) {
                        throw Util.unexpectedNull("pageId", "pageId", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdSmartConfig(
                pageId = pageId ?: throw Util.missingProperty("pageId", "pageId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdSmartConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageId")
        mapOfStringLongAdapter.toJson(writer, value_.pageId)
        writer.endObject()
    }
}
