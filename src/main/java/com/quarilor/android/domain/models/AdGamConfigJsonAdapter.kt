/*
 * Converts AdGamConfig to and from a JSON object whose only recognised field is adUnitCodes. The
 * map itself is handled by a Moshi adapter for Map<String, String>, built once when this adapter
 * is constructed. fromJson walks the object's names, keeps the last adUnitCodes value it sees, and
 * skips any other name along with its value. It throws if the field is null or absent, and toJson
 * rejects a null config before writing the single field.
 */
package com.quarilor.android.domain.models

import com.squareup.moshi.Types as PermissionUtils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class AdGamConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdGamConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adUnitCodes")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(PermissionUtils.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "adUnitCodes")

    /**
     * The capacity of 33 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 11 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AdGamConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): AdGamConfig {
        var adUnitCodes: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for adUnitCodes, which is its index in options, and -1 for any
            // name not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    adUnitCodes = mapOfStringStringAdapter.fromJson(reader)
                    if (adUnitCodes == null) {
                        throw Util.unexpectedNull("adUnitCodes", "adUnitCodes", reader)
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
        // A missing field is only noticed after the whole object has been read, so input such as
        // {} ends in a missing-property error rather than an empty map.
        return AdGamConfig(
                adUnitCodes = adUnitCodes ?: throw Util.missingProperty("adUnitCodes", "adUnitCodes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdGamConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adUnitCodes")
        mapOfStringStringAdapter.toJson(writer, value_.adUnitCodes)
        writer.endObject()
    }
}
