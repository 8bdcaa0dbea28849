/*
 * Maps the JSON keys pageInfos, elements and relatedHierarchies to the three SearchQueryServer
 * properties, with one delegate adapter per property obtained from Moshi. fromJson records in a
 * bitmask which keys were present, then either calls the primary constructor or calls the
 * reflective default-arguments constructor held in constructorRef. toJson writes all three keys
 * back under their JSON names.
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
 * Generated json adapter for SearchQueryServer
 */
class SearchQueryServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchQueryServer>() {

    /**
     * Indices 0, 1 and 2 link pageInfos, elements and relatedHierarchies to the when branches and
     * to mask bits 0, 1 and 2.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "pageInfos",
        "elements",
        "relatedHierarchies"
    )

    private val nullablePagerServerAdapter: JsonAdapter<PagerServer?> = moshi.adapter(
        PagerServer::class.java,
        emptySet(),
        "pager"
    )

    /**
     * The adapter is looked up by the parameterized type List<ElementServer>, so Moshi resolves
     * the element adapter once here instead of on every read.
     */
    private val nullableListOfElementServerAdapter:
        JsonAdapter<List<ElementServer>?> = moshi.adapter(
            PermissionUtils.newParameterizedType(
                List::class.java,
                ElementServer::class.java
            ),
            emptySet(),
            "elements"
        )

    private val nullableListOfHierarchyServerAdapter:
        JsonAdapter<List<HierarchyServer>?> = moshi.adapter(
            PermissionUtils.newParameterizedType(
                List::class.java,
                HierarchyServer::class.java
            ),
            emptySet(),
            "relatedHierarchies"
        )

    /**
     * Cached after the first lookup. If two threads race, each stores an equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SearchQueryServer>? = null

    override fun fromJson(reader: JsonReader): SearchQueryServer {
        var pager: PagerServer? = null
        var elements: List<ElementServer>? = null
        var relatedHierarchies: List<HierarchyServer>? = null
        // The mask starts at -1, with every bit set to mean "default". A bit is cleared as soon as
        // its key is read, even when the value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pager = nullablePagerServerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    elements = nullableListOfElementServerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    relatedHierarchies = nullableListOfHierarchyServerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unrecognised names are skipped together with their values so that parsing
                    // can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared. Example:
        // {"pageInfos":{},"relatedHierarchies":null} gives -1 & ~1 & ~4 = 0xfffffffa. Only
        // elements takes its default, while relatedHierarchies receives the explicit null.
        return if (mask0 == 0xfffffff8.toInt()) {
            SearchQueryServer(
                pager = pager,
                elements = elements,
                relatedHierarchies = relatedHierarchies
            )
        } else {
            // The parameter types must match the synthetic constructor in order: PagerServer,
            // List, List, the int mask, and the marker.
            val constructorRef = constructorRef ?:
                    SearchQueryServer::class.java.getDeclaredConstructor(
                        PagerServer::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            // Reflection wraps any exception thrown by the constructor in
            // InvocationTargetException.
            constructorRef.newInstance(
                pager,
                elements,
                relatedHierarchies,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchQueryServer?) {
        // Passing null fails with IllegalArgumentException; nullSafe() is how callers get a
        // null-tolerant adapter.
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        // The output always has the same key order. A null value may be left out depending on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("pageInfos")
        nullablePagerServerAdapter.toJson(writer, value_.pager)

        writer.name("elements")
        nullableListOfElementServerAdapter.toJson(writer, value_.elements)

        writer.name("relatedHierarchies")
        nullableListOfHierarchyServerAdapter.toJson(writer, value_.relatedHierarchies)

        writer.endObject()
    }

    /**
     * 39 = 21 + 17 + 1, the exact length of GeneratedJsonAdapter(SearchQueryServer).
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SearchQueryServer").append(')')
    }
}
