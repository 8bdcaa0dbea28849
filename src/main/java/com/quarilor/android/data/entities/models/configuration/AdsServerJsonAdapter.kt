/*
 * Converts AdsServer to and from JSON with Moshi, handing each of the six properties to an adapter
 * Moshi supplies for its type. fromJson accepts keys in any order and records the ones it sees in
 * a bit mask. When all six appear, it calls the plain constructor. Otherwise it calls Kotlin's
 * synthetic defaults constructor, found once by reflection and cached, so absent properties take
 * their declared defaults. toJson writes all six names in a fixed order.
 */
package com.quarilor.android.data.entities.models.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import data.parcel.AdsTargeting

class AdsServerJsonAdapter(moshi: Moshi) : JsonAdapter<AdsServer>() {
    /**
     * selectName returns an index into this list, so the when branches in fromJson and the mask
     * bits (index n clears bit n) depend on this order.
     */
    private val options: Options = Options.of(
        "delayBetweenInterstitials", "gam", "smart", "taboola", "targeting", "teads"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "delayBetweenInterstitials"
    )
    private val nullableGamServerAdapter: JsonAdapter<GamServer?> = moshi.adapter(
        GamServer::class.java,
        emptySet(), "gam"
    )
    private val nullableSmartServerAdapter: JsonAdapter<SmartServer?> = moshi.adapter(
        SmartServer::class.java,
        emptySet(), "smart"
    )
    private val nullableTaboolaServerAdapter: JsonAdapter<TaboolaServer?> = moshi.adapter(
        TaboolaServer::class.java,
        emptySet(), "taboola"
    )
    private val nullableAdsTargetingAdapter: JsonAdapter<AdsTargeting?> = moshi.adapter(
        AdsTargeting::class.java, emptySet(),
        "targeting"
    )
    private val nullableTeadsServerAdapter: JsonAdapter<TeadsServer?> = moshi.adapter(
        TeadsServer::class.java,
        emptySet(), "teads"
    )

    @Volatile
    private var constructorRef: Constructor<AdsServer>? = null

    /**
     * 31 is the exact length of "GeneratedJsonAdapter(AdsServer)": 21 + 9 + 1 characters.
     */
    override fun toString(): String = buildString(capacity = 31) {
        append("GeneratedJsonAdapter(").append("AdsServer").append(')')
    }

    override fun fromJson(reader: JsonReader): AdsServer {
        var delayBetweenInterstitials: Int? = null

        var gam: GamServer? = null

        var smart: SmartServer? = null

        var taboola: TaboolaServer? = null

        var targeting: AdsTargeting? = null

        var teads: TeadsServer? = null
        // Starts with every bit set, and reading the key at options index n clears bit n, so a set
        // bit means the key was absent. A JSON null still clears the bit, and a repeated key
        // overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    delayBetweenInterstitials = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    gam = nullableGamServerAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    smart = nullableSmartServerAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    taboola = nullableTaboolaServerAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    targeting = nullableAdsTargetingAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    teads = nullableTeadsServerAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects included, so extra keys
                    // never fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is true only when bits 0 to 5 are all cleared, meaning all six keys were read. For
        // example, reading only gam and teads gives -1 and not 2 and not 32, which leaves bits 0,
        // 2, 3 and 4 set and sends control to the else branch.
        if (mask0 == 0b111111.inv()) {
            return AdsServer(
                delayBetweenInterstitials = delayBetweenInterstitials,
                gam = gam,
                smart = smart,
                taboola = taboola,
                targeting = targeting,
                teads = teads
            )
        } else {
            // The synthetic constructor takes the six properties, then an int mask and a marker;
            // the nullable Int uses javaObjectType, while the mask uses javaPrimitiveType.
            val localConstructor: Constructor<AdsServer> = this.constructorRef ?:
            AdsServer::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, GamServer::class.java,
                    SmartServer::class.java, TaboolaServer::class.java,
                    AdsTargeting::class.java, TeadsServer::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }

            // Set bits in mask0 make the constructor ignore the passed value and use the declared
            // default, which is null for every property here.
            return localConstructor.newInstance(
                delayBetweenInterstitials,
                gam,
                smart,
                taboola,
                targeting,
                teads, mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null; nullSafe() wraps the adapter for that.
     * Every property, null or not, is handed to its adapter under its name.
     */
    override fun toJson(writer: JsonWriter, value: AdsServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delayBetweenInterstitials")
        nullableIntAdapter.toJson(writer, value.delayBetweenInterstitials)
        writer.name("gam")
        nullableGamServerAdapter.toJson(writer, value.gam)
        writer.name("smart")
        nullableSmartServerAdapter.toJson(writer, value.smart)
        writer.name("taboola")
        nullableTaboolaServerAdapter.toJson(writer, value.taboola)
        writer.name("targeting")
        nullableAdsTargetingAdapter.toJson(writer, value.targeting)
        writer.name("teads")
        nullableTeadsServerAdapter.toJson(writer, value.teads)
        writer.endObject()
    }
}
