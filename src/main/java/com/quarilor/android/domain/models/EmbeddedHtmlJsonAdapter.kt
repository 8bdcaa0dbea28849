/*
 * Converts an EmbeddedHtml to and from a JSON object with the keys image, html and labels, using
 * Moshi. The field adapters are built once from the supplied Moshi and shared by fromJson and
 * toJson. The options table fixes which branch each key takes when reading. Reading needs all
 * three keys present and non-null, and writing needs a non-null value.
 */
package com.quarilor.android.domain.models

import com.quarilor.android.data.entities.models.LabelType
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types as TypeUtils

class EmbeddedHtmlJsonAdapter(moshi: Moshi) : JsonAdapter<EmbeddedHtml>() {
    /**
     * The key order sets the selectName results: 0 for image, 1 for html and 2 for labels, which
     * the branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "html", "labels")

    /**
     * One String adapter serves both the image and html fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "image")

    private val listOfLabelTypeAdapter: JsonAdapter<List<LabelType>> =
        moshi.adapter(
            TypeUtils.newParameterizedType(List::class.java, LabelType::class.java),
            emptySet(),
            "labels",
        )

    /**
     * The capacity 34 is the exact length of the result: 21 characters of prefix, 12 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("EmbeddedHtml").append(')')
    }

    /**
     * Keys may come in any order, and a repeated key keeps its last value. An explicit JSON null
     * fails at once with unexpectedNull. An absent key fails only after the object ends, with
     * missingProperty.
     */
    override fun fromJson(reader: JsonReader): EmbeddedHtml {
        var image: String? = null
        var html: String? = null
        var labels: List<LabelType>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> image = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("image", "image", reader)
                1 -> html = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("html", "html", reader)
                2 -> labels = listOfLabelTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("labels", "labels", reader)
                -1 -> {
                    // A result of -1 means the name is not in options, so the name and its value
                    // are both consumed to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required fields are checked, so a missing key is
        // reported after the whole object has been read.
        reader.endObject()
        return EmbeddedHtml(
            image = image ?: throw Util.missingProperty("image", "image", reader),
            html = html ?: throw Util.missingProperty("html", "html", reader),
            labels = labels ?: throw Util.missingProperty("labels", "labels", reader),
        )
    }

    /**
     * Keys are always written in the fixed order image, html, labels.
     */
    override fun toJson(writer: JsonWriter, value_: EmbeddedHtml?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("html")
        stringAdapter.toJson(writer, value_.html)
        writer.name("labels")
        listOfLabelTypeAdapter.toJson(writer, value_.labels)
        writer.endObject()
    }
}
