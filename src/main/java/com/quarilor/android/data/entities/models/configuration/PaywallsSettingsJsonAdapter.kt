/*
 * Reads and writes PaywallsSettings as a JSON object with the keys freeLimit and texts, and
 * ignores any other key. fromJson collects each value into a local and records in a bit mask which
 * keys appeared. It then uses the plain constructor when both keys were present, and otherwise the
 * Kotlin defaults constructor, which it finds by reflection and caches in constructorRef. toJson
 * writes both keys in a fixed order through the same two value adapters.
 */
package com.quarilor.android.data.entities.models.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Paywalls from configuration
 */
class PaywallsSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<PaywallsSettings>() {
    /**
     * Set on the first object that lacks a key. Two threads may both look it up, and either result
     * can be stored because both find the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PaywallsSettings>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("freeLimit", "texts")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "freeLimit")

    private val paywallTextserverAdapter: JsonAdapter<PaywallTextsServer?> =
            moshi.adapter(PaywallTextsServer::class.java, emptySet(), "texts")

    /**
     * The capacity 38 is the exact length of the text built here: 21 characters for the prefix, 16
     * for the name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PaywallsSettings").append(')')
    }

    override fun fromJson(reader: JsonReader): PaywallsSettings {
        var freeLimit: Int? = null
        var texts: PaywallTextsServer? = null
        // Bit 0 is freeLimit and bit 1 is texts, and a set bit asks the defaults constructor for
        // that property's default. With both keys present, -1 and ~1 and ~2 gives -4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null clears the bit as well. The result then equals the absent case
                    // only because the declared default is also null.
                    freeLimit = intAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    texts = paywallTextserverAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }

        }
        reader.endObject()
        // Every property was read: primary constructor, otherwise the defaults constructor fills the missing ones
        if (mask0 == -4) {
            return PaywallsSettings(freeLimit = freeLimit, texts = texts)
        } else {
            // If only freeLimit was present, mask0 is -2, so bit 1 stays set and texts takes its
            // default.
            val localConstructor: Constructor<PaywallsSettings> = this.constructorRef
                    ?: PaywallsSettings::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                            PaywallTextsServer::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(freeLimit, texts, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PaywallsSettings?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("freeLimit")
        intAdapter.toJson(writer, value.freeLimit)
        writer.name("texts")
        paywallTextserverAdapter.toJson(writer, value.texts)
        writer.endObject()
    }
}
