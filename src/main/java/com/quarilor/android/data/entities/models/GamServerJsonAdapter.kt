/*
 * Converts GamServer to and from a JSON object with a single adUnitCodes key. Reading keeps the
 * decoded map, clears one mask bit when that key appears and skips every other key. The mask then
 * selects the direct constructor or a cached reflective one that fills in defaults. Writing always
 * emits the one key.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GamServerJsonAdapter(moshi: Moshi) : JsonAdapter<GamServer>() {
    private val options: JsonReader.Options
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?>

    @Volatile
    private var constructorRef: Constructor<GamServer>? = null
    override fun fromJson(reader: JsonReader): GamServer? {
        reader.beginObject()
        var adUnitCodes: Map<String, String>? = null
        // The mask starts as all ones and only bit 0x01 can be cleared, so the check below
        // compares against ~0x01.
        var mask0 = -0x1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    adUnitCodes = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }
            }
        }
        reader.endObject()
        // Every property was read, so no default values are needed
        if (mask0 == 0x01.inv()) {
            return GamServer(adUnitCodes)
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                // If adUnitCodes was absent, the mask stays -1, and this constructor, which takes
                // the map, the mask and a marker, gives the parameter its null default.
                constructor = GamServer::class.java.getDeclaredConstructor(
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
            }
            return constructor.newInstance(adUnitCodes, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GamServer?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("adUnitCodes")
        nullableMapOfStringStringAdapter.toJson(writer, value.adUnitCodes)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GamServer)"
    }

    init {
        val options = JsonReader.Options.of(
            "adUnitCodes")
        this.options = options
        // The parameterized Map<String, String> type makes Moshi supply an adapter for a map of
        // strings keyed by strings, not for a raw Map.
        val nullableMapOfStringStringAdapter = moshi.adapter<Map<String, String>?>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java, String::class.java
            ),
            emptySet(), "adUnitCodes"
        )
        this.nullableMapOfStringStringAdapter = nullableMapOfStringStringAdapter
    }
}
