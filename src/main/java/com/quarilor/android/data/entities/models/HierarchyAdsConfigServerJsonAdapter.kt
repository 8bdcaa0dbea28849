/*
 * Converts HierarchyAdsConfigServer to and from a JSON object by handing each of its four keys to
 * the adapter for that nested type. Reading tracks in a four-bit mask which keys appeared. When
 * all four appear, the plain constructor runs; otherwise a cached reflective constructor fills in
 * defaults for the missing ones. Writing emits all four keys in a fixed order.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HierarchyAdsConfigServerJsonAdapter(moshi: Moshi) : JsonAdapter<HierarchyAdsConfigServer>() {
    private val options: JsonReader.Options
    private val nullableGamServerAdapter: JsonAdapter<GamServer?>
    private val nullableSmartServerAdapter: JsonAdapter<SmartServer?>
    private val nullableTaboolaServerAdapter: JsonAdapter<TaboolaServer?>
    private val nullableHierarchyAdsConfigTargetingServerAdapter: JsonAdapter<HierarchyAdsConfigTargetingServer?>

    @Volatile
    private var constructorRef: Constructor<HierarchyAdsConfigServer>? = null
    override fun fromJson(reader: JsonReader): HierarchyAdsConfigServer? {
        reader.beginObject()
        var gam: GamServer? = null
        var smart: SmartServer? = null
        var taboola: TaboolaServer? = null
        var targeting: HierarchyAdsConfigTargetingServer? = null
        // Bits 0x01 to 0x08 track gam, smart, taboola and targeting in that order; a key present
        // with a JSON null still clears its bit.
        var mask0 = -0x1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Skipping the value consumes any nested object or array under an unknown key.
                    reader.skipValue()
                }
                0 -> {
                    gam = nullableGamServerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    smart = nullableSmartServerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02.inv()
                }
                2 -> {
                    taboola = nullableTaboolaServerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04.inv()
                }
                3 -> {
                    targeting = nullableHierarchyAdsConfigTargetingServerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08.inv()
                }
            }
        }
        reader.endObject()
        // Every property was read, so no default values are needed
        if (mask0 == 0x0F.inv()) {
            return HierarchyAdsConfigServer(gam, smart, taboola, targeting)
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                // The parameter types must match the declared property types exactly, followed by
                // the int mask and the marker type, or getDeclaredConstructor throws
                // NoSuchMethodException.
                constructor =
                    HierarchyAdsConfigServer::class.java.getDeclaredConstructor(
                        GamServer::class.java,
                        SmartServer::class.java,
                        TaboolaServer::class.java,
                        HierarchyAdsConfigTargetingServer::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = constructor
            }
            return constructor.newInstance(gam, smart, taboola, targeting, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: HierarchyAdsConfigServer?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Each key is named before its nested adapter writes the value, so the four keys always
        // appear in this order.
        writer.beginObject()
        writer.name("gam")
        nullableGamServerAdapter.toJson(writer, value.gam)
        writer.name("smart")
        nullableSmartServerAdapter.toJson(writer, value.smart)
        writer.name("taboola")
        nullableTaboolaServerAdapter.toJson(writer, value.taboola)
        writer.name("targeting")
        nullableHierarchyAdsConfigTargetingServerAdapter.toJson(writer, value.targeting)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(HierarchyAdsConfigServer)"
    }

    init {
        val options = JsonReader.Options.of(
            "gam", "smart", "taboola",
            "targeting"
        )
        this.options = options
        // Each nested adapter is looked up once, here, and reused for every read and write.
        val nullableGamServerAdapter = moshi.adapter<GamServer?>(
            GamServer::class.java,
            emptySet(), "gam"
        )
        this.nullableGamServerAdapter = nullableGamServerAdapter
        val nullableSmartServerAdapter = moshi.adapter<SmartServer?>(
            SmartServer::class.java,
            emptySet(), "smart"
        )
        this.nullableSmartServerAdapter = nullableSmartServerAdapter
        val nullableTaboolaServerAdapter = moshi.adapter<TaboolaServer?>(
            TaboolaServer::class.java,
            emptySet(), "taboola"
        )
        this.nullableTaboolaServerAdapter = nullableTaboolaServerAdapter
        val nullableHierarchyAdsConfigTargetingServerAdapter = moshi.adapter<HierarchyAdsConfigTargetingServer?>(
            HierarchyAdsConfigTargetingServer::class.java,
            emptySet(), "targeting"
        )
        this.nullableHierarchyAdsConfigTargetingServerAdapter = nullableHierarchyAdsConfigTargetingServerAdapter
    }
}
