/*
 * Reads and writes HierarchyAnalyticsTargeting as a JSON object with "hierarchy" and "element"
 * keys, both handled by one AdsTargeting adapter. fromJson collects the values and marks each key
 * seen by clearing a bit in mask0. It then chooses between the plain constructor and a cached
 * reflective one that supplies defaults for keys never seen. toJson rejects a null value and
 * writes both keys.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import data.parcel.AdsTargeting

internal class HierarchyAnalyticsTargetingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HierarchyAnalyticsTargeting>() {

    private val options: JsonReader.Options = JsonReader.Options.of("hierarchy", "element")

    private val targetingAdapter: JsonAdapter<AdsTargeting?> = moshi.adapter(
        AdsTargeting::class.java,
        emptySet(),
        "hierarchy"
    )

    /**
     * Stays null until the first input that lacks a key; after that the constructor found by that
     * lookup is reused.
     */
    @Volatile
    private var constructorRef: Constructor<HierarchyAnalyticsTargeting>? =
        null

    override fun fromJson(reader: JsonReader): HierarchyAnalyticsTargeting {
        var hierarchy: AdsTargeting? = null
        var element: AdsTargeting? = null
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hierarchy = targetingAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    element = targetingAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys present gives -1 and not 1 and not 2 = -4. With only "hierarchy", mask0 is -2
        // and bit 1 is still set, so element is defaulted through the reflective path.
        if (mask0 == -4) {
            return HierarchyAnalyticsTargeting(
            hierarchy = hierarchy,
            element = element
            )
        }
        // Some properties were absent: the synthetic constructor applies their defaults.
        val localConstructor: Constructor<HierarchyAnalyticsTargeting> =
            this.constructorRef ?:
            HierarchyAnalyticsTargeting::class.java.getDeclaredConstructor(
                AdsTargeting::class.java,
                AdsTargeting::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        return localConstructor.newInstance(
            hierarchy,
            element,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: HierarchyAnalyticsTargeting?) {
        // A null top-level value is refused here; wrapping the adapter in Moshi's nullSafe()
        // handles nulls before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hierarchy")
        targetingAdapter.toJson(writer, value_.hierarchy)
        writer.name("element")
        targetingAdapter.toJson(writer, value_.element)
        writer.endObject()
    }

    /**
     * The capacity 49 equals the length of the text built below, so the builder never has to grow.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("HierarchyAnalyticsTargeting")
        append(')') }
}
