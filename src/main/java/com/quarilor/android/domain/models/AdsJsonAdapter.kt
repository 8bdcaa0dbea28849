/*
 * Converts Ads to and from a JSON object whose common, element and hierarchy keys each hold an
 * AdsConfig, and reads and writes all three through a single nullable AdsConfig adapter. Reading
 * clears one bit per key it finds. It uses the primary constructor only when all three keys
 * appear; otherwise it calls the cached default-argument constructor, so absent fields get
 * whatever defaults Ads declares. Writing emits all three keys in a fixed order and throws on a
 * null Ads.
 */
package com.quarilor.android.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AdsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Ads>() {
    /**
     * selectName returns 0, 1 and 2 for common, element and hierarchy, and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("common", "element",
            "hierarchy")

    /**
     * One instance serves all three keys because they share the same type.
     */
    private val nullableAdsConfigAdapter: JsonAdapter<AdsConfig?> =
            moshi.adapter(AdsConfig::class.java, emptySet(), "common")

    @Volatile
    private var constructorRef: Constructor<Ads>? = null

    /**
     * Capacity 25 is the exact result length: 21 plus 3 plus 1 characters.
     */
    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Ads").append(')')
    }

    override fun fromJson(reader: JsonReader): Ads {
        var common: AdsConfig? = null
        var element: AdsConfig? = null
        var hierarchy: AdsConfig? = null
        // Bits 0, 1 and 2 are cleared when common, element and hierarchy are read; a key given as
        // null still counts as read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the input are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    common = nullableAdsConfigAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1L shl 0).inv().toInt()
                }

                1 -> {
                    element = nullableAdsConfigAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1L shl 1).inv().toInt()
                }

                2 -> {
                    hierarchy = nullableAdsConfigAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1L shl 2).inv().toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has the low three bits clear; an object with only common leaves 0xfffffffe,
        // so element and hierarchy are left to the constructor's defaults.
        return if (mask0 == 0xfffffff8.toInt()) {
            Ads(
                common = common,
                element = element,
                hierarchy = hierarchy
            )
        } else {
            // Looked up once with three AdsConfig parameters, the int mask and the marker type,
            // then reused by later calls.
            val localConstructor: Constructor<Ads> = this.constructorRef ?:
                    Ads::class.java.getDeclaredConstructor(AdsConfig::class.java,
                            AdsConfig::class.java, AdsConfig::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(
                common,
                element,
                hierarchy,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Ads?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are always written in this order, whatever order the input had.
        writer.name("common")
        nullableAdsConfigAdapter.toJson(writer, value_.common)
        writer.name("element")
        nullableAdsConfigAdapter.toJson(writer, value_.element)
        writer.name("hierarchy")
        nullableAdsConfigAdapter.toJson(writer, value_.hierarchy)
        writer.endObject()
    }
}
