/*
 * Converts between JSON objects and QueryServer values with Moshi. Adapters for each field type
 * are built once from the Moshi instance, and fromJson runs every known key through the matching
 * one while a bitmask records which keys it saw. When every key appeared, fromJson calls the
 * ordinary constructor. Otherwise it calls a default-arguments constructor that it finds by
 * reflection and caches in constructorRef. toJson writes the same four keys in a fixed order.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.Types as PermissionUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated json adapter for QueryServer
 */
class QueryServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QueryServer>() {

    /**
     * This key order sets the indices that selectName returns, and both the when branches and mask
     * bits 0 to 3 depend on them. The JSON key _elementType feeds the property elementType.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "_elementType",
        "elements",
        "nb",
        "pager"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "elementType"
    )

    private val listOfElementServerAdapter: JsonAdapter<List<ElementServer>?> =
        moshi.adapter(
            PermissionUtils.newParameterizedType(
                List::class.java,
                ElementServer::class.java
            ),
            emptySet(),
            "elements"
        )

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "nb"
    )

    private val nullablePagerServerAdapter: JsonAdapter<PagerServer?> = moshi.adapter(
        PagerServer::class.java,
        emptySet(),
        "pager"
    )

    /**
     * Filled in lazily. Two threads may both resolve it and each stores an equivalent Constructor,
     * so the cache only spares repeated reflection.
     */
    @Volatile
    private var constructorRef: Constructor<QueryServer>? = null

    override fun fromJson(reader: JsonReader): QueryServer {
        var elementType: String? = null
        var elements: List<ElementServer>? = null
        var nb: Int? = null
        var pager: PagerServer? = null
        // Every bit starts set, which means "use the default". Each key that is read clears its
        // own bit, so an explicit JSON null still counts as present and passes null instead of the
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    elementType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    elements = listOfElementServerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    nb = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    pager = nullablePagerServerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // An unknown key is dropped together with its whole value, so the reader is
                    // left on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four low bits are cleared only when every key was seen. Example: if only elements
        // and nb are present, the mask is -1 & ~2 & ~4 = 0xfffffff9. The reflective path then
        // runs, and bits 0 and 3 tell Kotlin's synthetic constructor to default elementType and
        // pager.
        return if (mask0 == 0xfffffff0.toInt()) {
            QueryServer(
                elementType = elementType,
                elements = elements,
                nb = nb,
                pager = pager
            )
        } else {
            // These parameter types must match Kotlin's synthetic default-arguments constructor
            // exactly: the four properties, then the int mask, then the marker, which is passed as
            // null.
            val constructorRef = constructorRef ?: QueryServer::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaObjectType,
                PagerServer::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            constructorRef.newInstance(
                elementType,
                elements,
                nb,
                pager,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: QueryServer?) {
        // A null input fails here with IllegalArgumentException instead of being written as JSON
        // null.
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        // Every key is written whether its value is null or not. Whether a null entry stays in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("_elementType")
        stringAdapter.toJson(writer, value_.elementType)

        writer.name("elements")
        listOfElementServerAdapter.toJson(writer, value_.elements)

        writer.name("nb")
        intAdapter.toJson(writer, value_.nb)

        writer.name("pager")
        nullablePagerServerAdapter.toJson(writer, value_.pager)

        writer.endObject()
    }

    /**
     * 33 is the exact length of GeneratedJsonAdapter(QueryServer), that is 21 + 11 + 1 characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("QueryServer").append(')')
    }
}
