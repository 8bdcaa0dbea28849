/*
 * Converts SmartServer to and from a JSON object with the keys interstitial,
 * interstitialNavigation and siteId. Both interstitial keys share one InterstitialServer adapter,
 * and siteId goes through a Long adapter. fromJson gathers the values and a bit mask of found
 * keys. It then builds the object through the primary constructor or through the cached reflective
 * defaults constructor. toJson writes the three keys in declaration order.
 */
package com.quarilor.android.data.entities.models.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SmartServerJsonAdapter(moshi: Moshi) : JsonAdapter<SmartServer>() {
    @Volatile
    private var constructorRef: Constructor<SmartServer>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("interstitial",
            "interstitialNavigation",
            "siteId")

    private val interstitialServerAdapter: JsonAdapter<InterstitialServer?> =
            moshi.adapter(InterstitialServer::class.java, emptySet(), "interstitial")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "siteId")

    /**
     * The capacity 33 is the exact length of the result: 21 characters of prefix, 11 for the class
     * name and 1 closing parenthesis.
     */
    override fun toString(): String =
            buildString(33) {
                append("GeneratedJsonAdapter(").append("SmartServer")
                        .append(')')
            }

    override fun fromJson(reader: JsonReader): SmartServer {
        var interstitial: InterstitialServer? = null
        var interstitialNavigation: InterstitialServer? = null
        var siteId: Long? = null
        // Bits 0, 1 and 2 track interstitial, interstitialNavigation and siteId, so all three
        // present gives -8.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    interstitial = interstitialServerAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    interstitialNavigation = interstitialServerAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // A repeated key overwrites the earlier value. Its bit is already clear, so
                    // the mask does not change.
                    siteId = longAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }

        }
        reader.endObject()
        // Every property was read: primary constructor, otherwise the defaults constructor fills the missing ones
        if (mask0 == -8) {
            return SmartServer(interstitial = interstitial,
                    interstitialNavigation = interstitialNavigation,
                    siteId = siteId)
        } else {
            // For example, if only siteId is present, -1 and ~4 gives -5. Bits 0 and 1 stay set,
            // so both interstitial properties take their defaults.
            val localConstructor: Constructor<SmartServer> = this.constructorRef
                    ?: SmartServer::class.java.getDeclaredConstructor(InterstitialServer::class.java,
                            InterstitialServer::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(interstitial, interstitialNavigation, siteId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SmartServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("interstitial")
        interstitialServerAdapter.toJson(writer, value.interstitial)
        writer.name("interstitialNavigation")
        interstitialServerAdapter.toJson(writer, value.interstitialNavigation)
        writer.name("siteId")
        longAdapter.toJson(writer, value.siteId)
        writer.endObject()
    }
}
