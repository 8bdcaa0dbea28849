/*
 * Converts AdsConfig to and from a JSON object with the keys gam, smart, taboola and targeting,
 * and hands each value to an adapter obtained from the supplied Moshi. fromJson records in a bit
 * mask which keys it read. When all four appeared it calls the primary constructor; otherwise it
 * calls Kotlin's default-argument constructor through reflection, so absent fields take their
 * declared null defaults. That constructor is looked up once and kept in constructorRef, and
 * toJson writes every field in a fixed order.
 */
package com.quarilor.android.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AdsConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdsConfig>() {
    /**
     * The key order here fixes the indexes that selectName returns below, from gam as 0 through
     * targeting as 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gam", "smart", "taboola",
            "targeting")

    private val nullableAdGamConfigAdapter: JsonAdapter<AdGamConfig?> =
            moshi.adapter(AdGamConfig::class.java, emptySet(), "gam")

    private val nullableAdSmartConfigAdapter: JsonAdapter<AdSmartConfig?> =
            moshi.adapter(AdSmartConfig::class.java, emptySet(), "smart")

    private val nullableAdTaboolaConfigAdapter: JsonAdapter<AdTaboolaConfig?> =
            moshi.adapter(AdTaboolaConfig::class.java, emptySet(), "taboola")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "targeting")

    /**
     * Filled the first time an object lacks some key; concurrent first calls may each do the
     * lookup and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AdsConfig>? = null

    /**
     * Capacity 31 is the exact result length: 21 for the prefix, 9 for the name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AdsConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): AdsConfig {
        var gam: AdGamConfig? = null
        var smart: AdSmartConfig? = null
        var taboola: AdTaboolaConfig? = null
        var targeting: String? = null
        // All bits start set, and bit n is cleared once key n is read, even when its value is
        // null; bits still set tell the default constructor which parameters to default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not listed in options are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    gam = nullableAdGamConfigAdapter.fromJson(reader)
                    // A repeated key overwrites the earlier value, and clearing the same bit again
                    // changes nothing.
                    mask0 = mask0 and (0x1L shl 0).inv().toInt()
                }

                1 -> {
                    smart = nullableAdSmartConfigAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1L shl 1).inv().toInt()
                }

                2 -> {
                    taboola = nullableAdTaboolaConfigAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1L shl 2).inv().toInt()
                }

                3 -> {
                    targeting = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1L shl 3).inv().toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 has bits 0 to 3 clear, meaning all four keys were present; an object with
        // only gam and targeting leaves 0xfffffff6, so the reflective path runs and smart and
        // taboola get null.
        return if (mask0 == 0xfffffff0.toInt()) {
            AdsConfig(
                gam = gam,
                smart = smart,
                taboola = taboola,
                targeting = targeting
            )
        } else {
            // The looked-up signature is the four fields, the int mask and the marker type, and
            // the trailing null below fills the marker slot.
            val localConstructor: Constructor<AdsConfig> = this.constructorRef ?:
                    AdsConfig::class.java.getDeclaredConstructor(AdGamConfig::class.java,
                            AdSmartConfig::class.java, AdTaboolaConfig::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(
                gam,
                smart,
                taboola,
                targeting,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdsConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields still go to their adapters, so whether a key appears with a null value
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("gam")
        nullableAdGamConfigAdapter.toJson(writer, value_.gam)
        writer.name("smart")
        nullableAdSmartConfigAdapter.toJson(writer, value_.smart)
        writer.name("taboola")
        nullableAdTaboolaConfigAdapter.toJson(writer, value_.taboola)
        writer.name("targeting")
        nullableStringAdapter.toJson(writer, value_.targeting)
        writer.endObject()
    }
}
