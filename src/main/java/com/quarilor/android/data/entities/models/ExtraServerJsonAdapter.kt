/*
 * Converts ExtraServer to and from a JSON object. Reading walks the keys, matches each one against
 * a fixed key list, stores the decoded string and clears that key's bit in a mask. The final mask
 * then picks either the direct constructor or a cached reflective one that fills in defaults.
 * Writing emits all eight keys in a fixed order. The key list, the when branches and the mask bits
 * must stay aligned by index.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExtraServerJsonAdapter(moshi: Moshi) : JsonAdapter<ExtraServer>() {
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>

    @Volatile
    private var constructorRef: Constructor<ExtraServer>? = null
    override fun fromJson(reader: JsonReader): ExtraServer? {
        reader.beginObject()
        var bio: String? = null
        var email: String? = null
        var linkedin: String? = null
        var tw: String? = null
        var backgroundColor: String? = null
        var textColor: String? = null
        var image: String? = null
        var role: String? = null
        // All bits start set, and bit i is cleared when key i appears, even as JSON null, so a set
        // bit marks an absent key; a repeated key overwrites the earlier value.
        var mask0 = -0x1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, whether nested or
                    // not.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bio = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02.inv()
                }
                2 -> {
                    linkedin = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04.inv()
                }
                3 -> {
                    tw = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08.inv()
                }
                4 -> {
                    backgroundColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    textColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    role = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // Every property was read, so no default values are needed
        if (mask0 == 0xFF.inv()) {
            return ExtraServer(bio, email, linkedin, tw, backgroundColor, textColor, image, role)
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                // This constructor takes the eight strings, an int mask and a marker, and gives
                // each parameter whose mask bit is set its default value, which is null here.
                constructor = ExtraServer::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
            }
            // The trailing null fills the marker slot.
            return constructor.newInstance(
                bio,
                email,
                linkedin,
                tw,
                backgroundColor,
                textColor,
                image,
                role,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ExtraServer?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every key is written on each call in this order, so the output key order is fixed no
        // matter which properties are null.
        writer.name("bio")
        nullableStringAdapter.toJson(writer, value.bio)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("linkedin")
        nullableStringAdapter.toJson(writer, value.linkedin)
        writer.name("tw")
        nullableStringAdapter.toJson(writer, value.tw)
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value.backgroundColor)
        writer.name("textColor")
        nullableStringAdapter.toJson(writer, value.textColor)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("role")
        nullableStringAdapter.toJson(writer, value.role)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ExtraServer)"
    }

    init {
        val options = JsonReader.Options.of(
            "bio", "email", "linkedin", "tw", "backgroundColor", "textColor",
            "image", "role"
        )
        this.options = options
        // One shared string adapter reads and writes all eight properties.
        val nullableStringAdapter = moshi.adapter<String?>(
            String::class.java,
            emptySet<Annotation>(), "bio"
        )
        this.nullableStringAdapter = nullableStringAdapter
    }
}
