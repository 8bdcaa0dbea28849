/*
 * Turns a JSON object with up to four string keys into a LayoutsServer, and writes one back.
 * fromJson reads the keys in any order and skips unknown keys. It records the keys it sees in a
 * bitmask, and that mask picks between the plain four-argument constructor and the Kotlin defaults
 * constructor, which is found by reflection and cached. toJson writes all four keys in a fixed
 * order.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LayoutsServerJsonAdapter(moshi: Moshi) : JsonAdapter<LayoutsServer>() {

    /**
     * The key order here fixes the indexes that selectName returns, so when branches 0 to 3 must
     * follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("colonnes_art",
        "colonnes_rub",
                                                                    "zones_elt_mobile",
        "zones_hier_mobile")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "colonnesArt")

    /**
     * Filled on the first read that lacks a key. Concurrent first reads may each look the
     * constructor up and store it, and later reads reuse whatever was stored.
     */
    @Volatile
    private var constructorCache: Constructor<LayoutsServer>? = null

    override fun fromJson(reader: JsonReader): LayoutsServer {
        var colonnesArt: String? = null
        var colonnesRub: String? = null
        var zonesEltMobile: String? = null
        var zonesHierMobile: String? = null
        // Bits 0 to 3 stand for the four fields in options order and start set. A bit is cleared
        // once its key is read, whatever value comes back, and a repeated key only overwrites the
        // earlier value.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    colonnesArt = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    colonnesRub = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    zonesEltMobile = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    zonesHierMobile = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only when all four low bits are clear was every key present. For example, reading only
        // colonnes_art and zones_hier_mobile leaves 0xfffffff6, so the reflective call gets bits 1
        // and 2 set, and colonnesRub and zonesEltMobile take their parameter defaults.
        if (mask == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return LayoutsServer(colonnesArt,
                                 colonnesRub,
                                 zonesEltMobile,
                                 zonesHierMobile)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val constructor = this.constructorCache ?: LayoutsServer::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            return constructor.newInstance(colonnesArt,
                                           colonnesRub,
                                           zonesEltMobile,
                                           zonesHierMobile, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: LayoutsServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("colonnes_art")
        this.stringAdapter.toJson(writer, value.colonnesArt)
        writer.name("colonnes_rub")
        this.stringAdapter.toJson(writer, value.colonnesRub)
        writer.name("zones_elt_mobile")
        this.stringAdapter.toJson(writer, value.zonesEltMobile)
        writer.name("zones_hier_mobile")
        this.stringAdapter.toJson(writer, value.zonesHierMobile)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 is the exact length: 21 for the prefix, 13 for the name and 1 for the parenthesis.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("LayoutsServer").append(')')
        }
    }
}
