/*
 * Converts DefaultFavoritesChoicesListServer to and from a JSON object with two keys, "Villes" and
 * "Thématiques", and each key holds a list that goes through one shared list adapter. fromJson
 * fills two locals while it scans the object and builds the result only after endObject, so both
 * lists must be present and non-null.
 */
package com.quarilor.android.data.entities.models.configuration

import com.quarilor.android.data.entities.models.HierarchyServer
import com.squareup.moshi.Types as PermissionUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DefaultFavoritesChoicesListServerJsonAdapter(moshi: Moshi) :
    JsonAdapter<DefaultFavoritesChoicesListServer>() {

    /**
     * Key positions set the selectName results, 0 for "Villes" and 1 for "Thématiques", so
     * reordering them means reordering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("Villes", "Th\u00e9matiques")

    /**
     * Both lists share this adapter because they have the same element type; the last argument is
     * a name passed to Moshi, not a JSON key.
     */
    private val listAdapter: JsonAdapter<List<HierarchyServer>?> =
        moshi.adapter(
            PermissionUtils.newParameterizedType(List::class.java, HierarchyServer::class.java),
            emptySet(),
            "cities"
        )

    override fun fromJson(reader: JsonReader): DefaultFavoritesChoicesListServer {
        reader.beginObject()

        var cities: List<HierarchyServer>? = null
        var thematics: List<HierarchyServer>? = null

        while (reader.hasNext()) {
            // An unknown key returns -1 and is skipped along with its value, and a repeated key
            // overwrites the earlier list.
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with a JsonDataException that names both the
                // property and the key.
                0 -> cities = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cities", "Villes", reader)
                1 -> thematics = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("thematics", "Th\u00e9matiques", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null, and that is reported as a missing
        // property rather than given a default.
        return DefaultFavoritesChoicesListServer(
            cities ?: throw Util.missingProperty("cities", "Villes", reader),
            thematics ?: throw Util.missingProperty("thematics", "Th\u00e9matiques", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DefaultFavoritesChoicesListServer?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("Villes")
        listAdapter.toJson(writer, value.cities)

        writer.name("Th\u00e9matiques")
        listAdapter.toJson(writer, value.thematics)
        writer.endObject()
    }

    override fun toString(): String {
        // 55 is only the builder's starting capacity; the resulting text does not depend on it.
        return buildString(55) {
            append("GeneratedJsonAdapter(")
                .append("DefaultFavoritesChoicesListServer")
            append(')')
        }
    }
}
