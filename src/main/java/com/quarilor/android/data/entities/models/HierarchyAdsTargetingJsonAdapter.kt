/*
 * Maps HierarchyAdsTargeting to and from a JSON object with "hierarchy" and "element" keys, using
 * one AdsTargeting adapter for both. fromJson clears one mask bit per key seen and skips unknown
 * keys. It calls the plain constructor only when both keys were seen. Otherwise it uses a
 * reflective constructor, cached in constructorRef, whose int argument tells the class which
 * parameters to default. toJson always writes both keys in that order.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import data.parcel.AdsTargeting

internal class HierarchyAdsTargetingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HierarchyAdsTargeting>() {

    private val options: JsonReader.Options = JsonReader.Options.of("hierarchy", "element")

    private val targetingAdapter: JsonAdapter<AdsTargeting?> = moshi.adapter(
        AdsTargeting::class.java,
        emptySet(),
        "hierarchy"
    )

    @Volatile
    private var constructorRef: Constructor<HierarchyAdsTargeting>? =
        null

    override fun fromJson(reader: JsonReader): HierarchyAdsTargeting {
        var hierarchy: AdsTargeting? = null
        var element: AdsTargeting? = null
        reader.beginObject()
        // Bit 0 is hierarchy and bit 1 is element; a bit still set after the loop marks a key that
        // never appeared.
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
        // -4 is -1 with bits 0 and 1 cleared. An empty object leaves mask0 at -1, so both fields
        // take their null defaults through the reflective constructor.
        if (mask0 == -4) {
            return HierarchyAdsTargeting(
                hierarchy = hierarchy,
                element = element,
            )
        }
        // Some properties were absent: the synthetic constructor applies their defaults.
        val localConstructor: Constructor<HierarchyAdsTargeting> =
            this.constructorRef ?:
                HierarchyAdsTargeting::class.java.getDeclaredConstructor(
                    AdsTargeting::class.java,
                    AdsTargeting::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
        // The trailing null is passed for the marker parameter, and the mask tells the constructor
        // which arguments to replace with defaults.
        return localConstructor.newInstance(
            hierarchy,
            element,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: HierarchyAdsTargeting?) {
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

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("HierarchyAdsTargeting")
        append(')') }
}
