/*
 * Reads and writes InterstitialServer as a flat JSON object with six optional keys. fromJson
 * collects each key into a local and clears one mask bit per key it saw. After the object closes,
 * the mask chooses between the plain constructor and a cached reflective constructor that also
 * receives the mask. toJson writes all six keys in declaration order and shares one adapter
 * between each pair of same-typed properties.
 */
package com.quarilor.android.data.entities.models.configuration

import com.squareup.moshi.Types as PermissionUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class InterstitialServerJsonAdapter(moshi: Moshi) : JsonAdapter<InterstitialServer>() {

    /**
     * Filled the first time a partial object arrives and reused after that; volatile so other
     * threads see the stored lookup.
     */
    @Volatile
    private var constructorRef: Constructor<InterstitialServer>? = null

    /**
     * Positions here are the selectName results matched by the when branches, and mask bits 1, 2,
     * 4, 8, 16 and 32 follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "formatId", "pageId", "pos", "condition", "maxDisplayDuringSession", "nbScreensBetweenDisplay"
    )

    /**
     * Serves both formatId and pageId, and intAdapter likewise serves both Int properties.
     */
    private val longAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "formatId")
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "pos")
    private val listAdapter = moshi.adapter<List<String>?>(
        PermissionUtils.newParameterizedType(List::class.java, String::class.java), emptySet(), "condition"
    )
    private val intAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "maxDisplayDuringSession")

    override fun fromJson(reader: JsonReader): InterstitialServer {
        var formatId: Long? = null
        var pageId: Long? = null
        var pos: String? = null
        var condition: List<String>? = null
        var maxDisplayDuringSession: Int? = null
        var nbScreensBetweenDisplay: Int? = null
        // Every bit starts set, and a cleared bit means the key was present, even with a null
        // value. Example: only formatId and pos gives -1 and 5.inv() = -6, so the reflective
        // constructor gets -6 and defaults the other four.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { formatId = longAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { pageId = longAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { pos = stringAdapter.fromJson(reader); mask = mask and 4.inv() }
                3 -> { condition = listAdapter.fromJson(reader); mask = mask and 8.inv() }
                4 -> { maxDisplayDuringSession = intAdapter.fromJson(reader); mask = mask and 16.inv() }
                5 -> { nbScreensBetweenDisplay = intAdapter.fromJson(reader); mask = mask and 32.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Absent fields go through the synthetic constructor that applies the defaults
        return if (mask == -64) {
            // Reached only when all six keys were read: -1 with its low six bits cleared is -64.
            InterstitialServer(formatId, pageId, pos, condition, maxDisplayDuringSession, nbScreensBetweenDisplay)
        } else {
            (this.constructorRef ?: InterstitialServer::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                List::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it })
                .newInstance(formatId, pageId, pos, condition, maxDisplayDuringSession, nbScreensBetweenDisplay, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: InterstitialServer?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("formatId")
        // Null properties are passed on to the value adapters, and whether they appear as JSON
        // null depends on the writer's serializeNulls setting.
        longAdapter.toJson(writer, value.formatId)
        writer.name("pageId")
        longAdapter.toJson(writer, value.pageId)
        writer.name("pos")
        stringAdapter.toJson(writer, value.pos)
        writer.name("condition")
        listAdapter.toJson(writer, value.condition)
        writer.name("maxDisplayDuringSession")
        intAdapter.toJson(writer, value.maxDisplayDuringSession)
        writer.name("nbScreensBetweenDisplay")
        intAdapter.toJson(writer, value.nbScreensBetweenDisplay)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InterstitialServer)"
}
