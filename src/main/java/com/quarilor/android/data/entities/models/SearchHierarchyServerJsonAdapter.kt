/*
 * Reads and writes SearchHierarchyServer as a JSON object with the keys pageInfos and hierarchies,
 * passing each value to a Moshi adapter created once in the constructor. fromJson tracks in a
 * bitmask which of the two keys appeared. If both appeared it calls the primary constructor.
 * Otherwise it finds the default-arguments constructor by reflection, caches it in constructorRef,
 * and lets the declared defaults fill the gaps.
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
 * Generated json adapter for SearchHierarchyServer
 */
class SearchHierarchyServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchHierarchyServer>() {

    /**
     * Index 0 is pageInfos, stored in the pager property, and index 1 is hierarchies. The when
     * branches and the mask bits follow this order.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "pageInfos",
        "hierarchies"
    )

    private val nullablePagerServerAdapter: JsonAdapter<PagerServer?> = moshi.adapter(
        PagerServer::class.java,
        emptySet(),
        "pager"
    )

    private val nullableListOfHierarchyServerAdapter:
        JsonAdapter<List<HierarchyServer>?> = moshi.adapter(
            PermissionUtils.newParameterizedType(
                List::class.java,
                HierarchyServer::class.java
            ),
            emptySet(),
            "hierarchies"
        )

    /**
     * Set the first time a partial object is read and reused after that. Volatile makes the stored
     * reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<SearchHierarchyServer>? = null

    override fun fromJson(reader: JsonReader): SearchHierarchyServer {
        var pager: PagerServer? = null
        var hierarchies: List<HierarchyServer>? = null
        // Bit 0 stands for pager and bit 1 for hierarchies. A bit that is still set means that key
        // was missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and the later value wins, and its bit is simply cleared
            // a second time.
            when (reader.selectName(options)) {
                0 -> {
                    pager = nullablePagerServerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    hierarchies = nullableListOfHierarchyServerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has both low bits cleared. Example: {"hierarchies":[]} leaves the mask at -1
        // & ~2 = 0xfffffffd, so bit 0 makes pager take its declared null default. Every default
        // here is null, so both paths give the same values.
        return if (mask0 == 0xfffffffc.toInt()) {
            SearchHierarchyServer(
                pager = pager,
                hierarchies = hierarchies
            )
        } else {
            // The parameter list is the two properties, then the int mask, then the
            // DefaultConstructorMarker.
            val constructorRef = constructorRef ?:
                    SearchHierarchyServer::class.java.getDeclaredConstructor(
                        PagerServer::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            constructorRef.newInstance(
                pager,
                hierarchies,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchHierarchyServer?) {
        // A null value is rejected with IllegalArgumentException rather than written as JSON null.
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        // Keys are written under their JSON names, not the property names, so fromJson can read
        // the output back.
        writer.name("pageInfos")
        nullablePagerServerAdapter.toJson(writer, value_.pager)

        writer.name("hierarchies")
        nullableListOfHierarchyServerAdapter.toJson(writer, value_.hierarchies)

        writer.endObject()
    }

    /**
     * 43 = 21 + 21 + 1, the length of the resulting string.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SearchHierarchyServer").append(')')
    }
}
