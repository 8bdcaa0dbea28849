/*
 * Converts MenuItem objects to and from JSON objects with Moshi, handing each field to a per-type
 * adapter built once from the Moshi instance. fromJson reads keys in any order into local
 * variables and skips unknown keys. It then builds a MenuItem by a direct constructor call, or,
 * when imageId was absent, by a reflectively found constructor that lets MenuItem apply its own
 * default for it. That constructor is looked up on first need and kept in constructorRef for later
 * calls, while toJson writes all eight keys in a fixed order.
 */
package com.quarilor.android.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [MenuItem].
 */
@Suppress("NAME_SHADOWING", "DEPRECATION")
internal class MenuItemJsonAdapter(moshi: Moshi) : JsonAdapter<MenuItem>() {

    /**
     * Key order matters: selectName returns an index into this list, so the when branches in
     * fromJson depend on it, e.g. "imageId" is index 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "target", "type", "backgroundColor", "textColor", "optionStyle", "imageId", "lastUpdate")
    /**
     * Shared by label, backgroundColor and textColor; a JSON null read through it is rejected by
     * those branches.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")
    /**
     * Shared by target, imageId and lastUpdate, where a JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "target")
    private val typeAdapter: JsonAdapter<MenuItem.Type> = moshi.adapter(MenuItem.Type::class.java, emptySet(), "type")
    private val optionStyleAdapter: JsonAdapter<MenuItem.OptionStyle> = moshi.adapter(MenuItem.OptionStyle::class.java, emptySet(), "optionStyle")

    @Volatile
    private var constructorRef: Constructor<MenuItem>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("MenuItem").append(')')
    }

    override fun fromJson(reader: JsonReader): MenuItem? = reader.run {
        var label: String? = null
        var target: String? = null
        var type: MenuItem.Type? = null
        var backgroundColor: String? = null
        var textColor: String? = null
        var optionStyle: MenuItem.OptionStyle? = null
        var imageId: String? = null
        var lastUpdate: String? = null
        // Each set bit asks the mask-taking constructor to use MenuItem's default for that
        // parameter; only bit 6 (0x40, imageId) is ever cleared, so -1 after the loop means
        // imageId was not in the JSON.
        var mask = -1
        beginObject()
        while (hasNext()) {
            // A repeated key overwrites the value read earlier.
            when (selectName(options)) {
                0 -> {
                    // A JSON null for a required field fails here, while a missing key only fails
                    // after the whole object is read.
                    label = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("label", "label", reader)
                }
                1 -> target = nullableStringAdapter.fromJson(this)
                2 -> {
                    type = typeAdapter.fromJson(this) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                3 -> {
                    backgroundColor = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
                }
                4 -> {
                    textColor = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("textColor", "textColor", reader)
                }
                5 -> {
                    optionStyle = optionStyleAdapter.fromJson(this) ?: throw Util.unexpectedNull("optionStyle", "optionStyle", reader)
                }
                6 -> {
                    imageId = nullableStringAdapter.fromJson(this)
                    // Clears bit 6 even when the value is JSON null, so an explicit null is passed
                    // as null instead of being replaced by the default.
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> lastUpdate = nullableStringAdapter.fromJson(this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // Example: with imageId present, mask is 0xffffffbf (-65) and the ordinary constructor
        // runs; without it, mask stays -1 and the else branch runs.
        if (mask == 0xffffffbf.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return MenuItem(
                label = label ?: throw Util.missingProperty("label", "label", reader),
                target = target,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor", reader),
                textColor = textColor ?: throw Util.missingProperty("textColor", "textColor", reader),
                optionStyle = optionStyle ?: throw Util.missingProperty("optionStyle", "optionStyle", reader),
                imageId = imageId,
                lastUpdate = lastUpdate
            )
        } else {
            // The parameter types must match MenuItem's constructor in order, followed by the Int
            // mask and the marker type; a mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            val localConstructor = this@MenuItemJsonAdapter.constructorRef ?: MenuItem::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                MenuItem.Type::class.java,
                String::class.java,
                String::class.java,
                MenuItem.OptionStyle::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this@MenuItemJsonAdapter.constructorRef = it
            }

            // imageId is null here with bit 6 set, so the constructor substitutes MenuItem's
            // default; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                label ?: throw Util.missingProperty("label", "label", reader),
                target,
                type ?: throw Util.missingProperty("type", "type", reader),
                backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor", reader),
                textColor ?: throw Util.missingProperty("textColor", "textColor", reader),
                optionStyle ?: throw Util.missingProperty("optionStyle", "optionStyle", reader),
                imageId,
                lastUpdate,
                mask,
                null
            )
        }
    }

    /**
     * Each field goes through the same adapter fromJson uses; whether a null target, imageId or
     * lastUpdate is written depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: MenuItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("target")
        nullableStringAdapter.toJson(writer, value.target)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.name("textColor")
        stringAdapter.toJson(writer, value.textColor)
        writer.name("optionStyle")
        optionStyleAdapter.toJson(writer, value.optionStyle)
        writer.name("imageId")
        nullableStringAdapter.toJson(writer, value.imageId)
        writer.name("lastUpdate")
        nullableStringAdapter.toJson(writer, value.lastUpdate)
        writer.endObject()
    }
}
