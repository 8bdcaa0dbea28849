/*
 * Converts a Gallery to and from a JSON object with the keys images and labels, using Moshi. Both
 * list adapters are resolved once from the supplied Moshi and reused by fromJson and toJson. The
 * options table maps each key to a branch in fromJson. Both keys must be present and non-null when
 * reading, and the value itself must be non-null when writing.
 */
package com.quarilor.android.domain.models

import com.quarilor.android.data.entities.models.LabelType
import com.quarilor.android.data.entities.models.MetadataImage
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types as TypeUtils

class GalleryJsonAdapter(moshi: Moshi) : JsonAdapter<Gallery>() {
    /**
     * The key order sets the selectName results: 0 for images and 1 for labels, which match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("images", "labels")

    private val listOfMetadataImageAdapter: JsonAdapter<List<MetadataImage>> =
        moshi.adapter(
            TypeUtils.newParameterizedType(List::class.java, MetadataImage::class.java),
            emptySet(),
            "images",
        )

    private val listOfLabelTypeAdapter: JsonAdapter<List<LabelType>> =
        moshi.adapter(
            TypeUtils.newParameterizedType(List::class.java, LabelType::class.java),
            emptySet(),
            "labels",
        )

    /**
     * The capacity 29 equals the result's length: a 21-character prefix, 7 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Gallery").append(')')
    }

    /**
     * A repeated key keeps its last value. An explicit null fails immediately with unexpectedNull,
     * while an absent key fails with missingProperty once the object has been read.
     */
    override fun fromJson(reader: JsonReader): Gallery {
        var images: List<MetadataImage>? = null
        var labels: List<LabelType>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> images = listOfMetadataImageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("images", "images", reader)
                1 -> labels = listOfLabelTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("labels", "labels", reader)
                -1 -> {
                    // A -1 result marks an unknown name, so both the name and its value are
                    // skipped to keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required fields are checked, so the whole object is
        // consumed before any missing key is reported.
        reader.endObject()
        return Gallery(
            images = images ?: throw Util.missingProperty("images", "images", reader),
            labels = labels ?: throw Util.missingProperty("labels", "labels", reader),
        )
    }

    /**
     * Keys are always written in the fixed order images, then labels.
     */
    override fun toJson(writer: JsonWriter, value_: Gallery?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("images")
        listOfMetadataImageAdapter.toJson(writer, value_.images)
        writer.name("labels")
        listOfLabelTypeAdapter.toJson(writer, value_.labels)
        writer.endObject()
    }
}
