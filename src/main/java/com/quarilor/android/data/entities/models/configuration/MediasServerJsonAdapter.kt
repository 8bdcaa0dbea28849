/*
 * Converts between a JSON object and MediasServer. fromJson reads the three known keys by their
 * index in options, skips any other key and clears one mask bit per key it sees. That mask decides
 * between the plain constructor and the cached defaults constructor. toJson always writes all
 * three keys in the same order.
 */
package com.quarilor.android.data.entities.models.configuration

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MediasServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediasServer>() {

    /**
     * The order here fixes the branch numbers 0 to 2 in fromJson and the mask bits 1, 2 and 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "baseUrl",
        "imageUrlPattern",
        "originalMediaUrlPattern"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "baseUrl"
    )

    /**
     * Looked up once on first need; volatile so that other threads see the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<MediasServer>? = null

    override fun fromJson(reader: JsonReader): MediasServer {
        var baseUrl: String? = null
        var imageUrlPattern: String? = null
        var originalMediaUrlPattern: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys that are not listed return -1, and their name and value are both skipped so
            // that reading can go on.
            when (reader.selectName(options)) {
                0 -> {
                    baseUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    imageUrlPattern = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    originalMediaUrlPattern = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with bits 0 to 2 cleared is -8, so the plain constructor is used only when every key
        // appeared, even if some values were null.
        if (mask0 == -8) {
            return MediasServer(
                baseUrl, imageUrlPattern, originalMediaUrlPattern
            )
        }
        // Missing properties are filled in by the constructor's default values
        val localConstructor: Constructor<MediasServer> = this.constructorRef
            ?: MediasServer::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For example, JSON holding only baseUrl leaves the mask at -2. Bits 1 and 2 are still
        // set, so both pattern properties take their null defaults. The final null fills the
        // marker parameter.
        return localConstructor.newInstance(
            baseUrl, imageUrlPattern, originalMediaUrlPattern, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: MediasServer?) {
        // Writing a null MediasServer throws instead of emitting a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("baseUrl")
        nullableStringAdapter.toJson(writer, value.baseUrl)
        writer.name("imageUrlPattern")
        nullableStringAdapter.toJson(writer, value.imageUrlPattern)
        writer.name("originalMediaUrlPattern")
        nullableStringAdapter.toJson(writer, value.originalMediaUrlPattern)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 34 is the exact length: 21 for the prefix, 12 for the name and 1 for the
        // parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("MediasServer").append(')')
        }
    }
}
