/*
 * Converts PushOptIn objects to and from JSON with Moshi, using one String and one Boolean adapter
 * for all four fields. fromJson reads keys in any order, rejects JSON nulls and requires label,
 * pushCode and isOn, while isFavoritePushOptin is optional. When that key is absent, the object is
 * built through a reflectively found constructor, cached in constructorRef, so PushOptIn's own
 * default applies; otherwise the ordinary constructor is used. toJson writes all four keys.
 */
package com.quarilor.android.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [PushOptIn].
 */
@Suppress("NAME_SHADOWING", "DEPRECATION")
internal class PushOptInJsonAdapter(moshi: Moshi) : JsonAdapter<PushOptIn>() {

    /**
     * Index order drives the when branches in fromJson; "isFavoritePushOptin" is index 3, matching
     * the mask bit cleared there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "pushCode", "isOn", "isFavoritePushOptin")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")
    /**
     * Even though it is looked up with the primitive type, its fromJson result can be null for a
     * JSON null, which each branch rejects.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isOn")

    @Volatile
    private var constructorRef: Constructor<PushOptIn>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PushOptIn").append(')')
    }

    override fun fromJson(reader: JsonReader): PushOptIn? = reader.run {
        var label: String? = null
        var pushCode: String? = null
        var isOn: Boolean? = null
        // Starts as false so the reflective call gets a non-null value for a primitive parameter;
        // with bit 3 set, PushOptIn ignores it.
        var isFavoritePushOptin: Boolean? = false
        // Bit 3 (0x8) set means use the default for isFavoritePushOptin; it is the only bit ever
        // cleared.
        var mask = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    label = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("label", "label", reader)
                }
                1 -> {
                    pushCode = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("pushCode", "pushCode", reader)
                }
                2 -> {
                    isOn = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull("isOn", "isOn", reader)
                }
                3 -> {
                    isFavoritePushOptin = booleanAdapter.fromJson(this)
                        ?: throw Util.unexpectedNull("isFavoritePushOptin", "isFavoritePushOptin", reader)
                    // Example: a present key turns -1 into 0xfffffff7 (-9), which selects the
                    // direct constructor below.
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // Any other mask here is -1, meaning the key was absent.
        if (mask == 0xfffffff7.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return PushOptIn(
                label = label ?: throw Util.missingProperty("label", "label", reader),
                pushCode = pushCode ?: throw Util.missingProperty("pushCode", "pushCode", reader),
                isOn = isOn ?: throw Util.missingProperty("isOn", "isOn", reader),
                isFavoritePushOptin = isFavoritePushOptin as Boolean
            )
        } else {
            // The types are label, pushCode, isOn and isFavoritePushOptin, then the Int mask and
            // the marker; they must match PushOptIn's constructor order.
            val localConstructor = this@PushOptInJsonAdapter.constructorRef ?: PushOptIn::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this@PushOptInJsonAdapter.constructorRef = it
            }

            // Required fields still throw missingProperty here, before the constructor runs.
            return localConstructor.newInstance(
                label ?: throw Util.missingProperty("label", "label", reader),
                pushCode ?: throw Util.missingProperty("pushCode", "pushCode", reader),
                isOn ?: throw Util.missingProperty("isOn", "isOn", reader),
                isFavoritePushOptin,
                mask,
                null
            )
        }
    }

    /**
     * Both booleans are always written, so reading this output back always takes the
     * direct-constructor path.
     */
    override fun toJson(writer: JsonWriter, value: PushOptIn?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("pushCode")
        stringAdapter.toJson(writer, value.pushCode)
        writer.name("isOn")
        booleanAdapter.toJson(writer, value.isOn)
        writer.name("isFavoritePushOptin")
        booleanAdapter.toJson(writer, value.isFavoritePushOptin)
        writer.endObject()
    }
}
