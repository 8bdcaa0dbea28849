/*
 * Converts HierarchyAdsServer to and from a JSON object with the keys "common", "element" and
 * "hierarchy". Because the three keys share a type, one nested adapter serves all of them.
 * fromJson records in a bit mask which keys appeared. It uses the plain constructor if all three
 * did, or otherwise a cached reflective constructor that fills the absent ones with their null
 * defaults. toJson writes all three keys in a fixed order.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class HierarchyAdsServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HierarchyAdsServer>() {

    private val options: JsonReader.Options = JsonReader.Options.of("common", "element",
        "hierarchy")

    /**
     * Shared by all three keys; the "common" argument names the property in Moshi's error
     * messages.
     */
    private val configAdapter: JsonAdapter<HierarchyAdsConfigServer?> = moshi.adapter(
        HierarchyAdsConfigServer::class.java,
        emptySet(),
        "common"
    )

    /**
     * Caches the reflective constructor after its first lookup; volatile makes a value stored by
     * one thread visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<HierarchyAdsServer>? = null

    override fun fromJson(reader: JsonReader): HierarchyAdsServer {
        var common: HierarchyAdsConfigServer? = null
        var element: HierarchyAdsConfigServer? = null
        var hierarchy: HierarchyAdsConfigServer? = null
        reader.beginObject()
        // Bits 0, 1 and 2 stand for common, element and hierarchy, and each is cleared when its
        // key is read. A key repeated in the input overwrites the earlier value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    common = configAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    element = configAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    hierarchy = configAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with its low three bits cleared, so every key was present. If only "element"
        // came, mask0 is -1 and not 2 = -3, and the reflective path gives common and hierarchy
        // their defaults.
        if (mask0 == -8) {
            return HierarchyAdsServer(
                common = common,
                element = element,
                hierarchy = hierarchy,
            )
        }
        // Some properties were absent: the synthetic constructor applies their defaults.
        val localConstructor: Constructor<HierarchyAdsServer> =
            this.constructorRef ?:
                HierarchyAdsServer::class.java.getDeclaredConstructor(
                    HierarchyAdsConfigServer::class.java,
                    HierarchyAdsConfigServer::class.java,
                    HierarchyAdsConfigServer::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
        return localConstructor.newInstance(
            common,
            element,
            hierarchy,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: HierarchyAdsServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("common")
        configAdapter.toJson(writer, value_.common)
        writer.name("element")
        configAdapter.toJson(writer, value_.element)
        writer.name("hierarchy")
        configAdapter.toJson(writer, value_.hierarchy)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("HierarchyAdsServer")
        append(')') }
}
