/*
 * Reads and writes Authors as JSON with Moshi. toJson writes all five fields in a fixed order, and
 * a null image goes through the nullable adapter. fromJson matches names by their index in options
 * and requires the four non-null strings. It also tracks in a bit mask whether image was present.
 * When image was present, the primary constructor is called directly; otherwise the synthetic
 * defaults constructor is looked up once by reflection and cached, so the missing image takes its
 * declared default.
 */
package com.quarilor.android.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthorsJsonAdapter(moshi: Moshi) : JsonAdapter<Authors>() {
    /**
     * Caches the reflective constructor. It is volatile so that a lookup made on one thread is
     * seen by others, though two threads may both perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Authors>? = null
    /**
     * The order of names here gives the selectName results 0 to 4 that fromJson matches on.
     */
    private val options = JsonReader.Options.of("slug", "firstName", "lastName", "role", "image")
    /**
     * Shared by the four required fields; a JSON null from this adapter is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "slug")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "image")

    override fun toJson(writer: JsonWriter, value_: Authors?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("role")
        stringAdapter.toJson(writer, value_.role)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(capacity = 29) {
            append("GeneratedJsonAdapter(")
            append("Authors")
            append(')')
        }

    override fun fromJson(reader: JsonReader): Authors {
        // Bit 4 is cleared once "image" has been read; otherwise its default is applied
        var mask0 = -1
        var slug: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var role: String? = null
        var image: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field fails here, whereas an absent
                    // field fails only after the loop.
                    slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "slug",
                        "slug",
                        reader
                    )
                }

                1 -> {
                    firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "firstName",
                        "firstName",
                        reader
                    )
                }

                2 -> {
                    lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastName",
                        "lastName",
                        reader
                    )
                }

                3 -> {
                    role = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "role",
                        "role",
                        reader
                    )
                }

                4 -> {
                    // A JSON null is accepted and still counts as present, so it clears the bit
                    // and overrides the default.
                    image = nullableStringAdapter.fromJson(reader)
                    // 0x10 is bit 4; clearing it turns -1 into -17.
                    mask0 = mask0 and 0x10.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All bits set except bit 4 means every field that has a default was given, so no default
        // needs applying.
        if (mask0 == -17) {
            return Authors(
                slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
                firstName = firstName ?: throw Util.missingProperty(
                    "firstName",
                    "firstName",
                    reader
                ),
                lastName = lastName ?: throw Util.missingProperty(
                    "lastName",
                    "lastName",
                    reader
                ),
                role = role ?: throw Util.missingProperty("role", "role", reader),
                image = image,
            )
        }

        // Reached only when image was absent. The mask, with bit 4 still set, tells the synthetic
        // constructor to apply image's default, and the trailing null fills the marker parameter.
        val localConstructor: Constructor<Authors> = this.constructorRef
            ?: Authors::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Required fields are still checked here; image is passed as null but is replaced by its
        // default because of the mask.
        return localConstructor.newInstance(
            slug ?: throw Util.missingProperty("slug", "slug", reader),
            firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
            role ?: throw Util.missingProperty("role", "role", reader),
            image,
            mask0,
            null
        )
    }
}
