/*
 * Moshi adapter for FavoriteEntity. fromJson matches known names by their position in options and
 * throws on explicit nulls for path, label and isFavorite, or on their absence. It also records in
 * a bit mask whether originalHierarchy appeared. When originalHierarchy appeared, the primary
 * constructor is called directly; otherwise a cached default-arguments constructor fills it in.
 * toJson always writes all four properties in a fixed order.
 */
package com.quarilor.android.data.entities.database

import com.quarilor.android.data.entities.models.HierarchyServer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * @see FavoriteEntity
 */
class FavoriteEntityJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteEntity>() {
    /**
     * selectName returns indices 0–3 in this order, and the when branches in fromJson depend on
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("path", "label", "isFavorite",
            "originalHierarchy")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "path")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isFavorite")

    private val nullableHierarchyServerAdapter: JsonAdapter<HierarchyServer?> =
            moshi.adapter(HierarchyServer::class.java, emptySet(), "originalHierarchy")

    /**
     * Volatile so that a constructor looked up on one thread is visible to others; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FavoriteEntity>? = null

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("FavoriteEntity").append(')') }

    override fun fromJson(reader: JsonReader): FavoriteEntity {
        var path: String? = null
        var label: String? = null
        var isFavorite: Boolean? = null
        var originalHierarchy: HierarchyServer? = null
        // All bits start set, meaning "use the default". Bit 3 (value 8) stands for
        // originalHierarchy, the fourth parameter, and clearing it gives 0xfffffff7.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    path = stringAdapter.fromJson(reader)
                    if (path == null) {
                        throw unexpectedNull("path", "path", reader)
                    }
                }
                1 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) {
                        throw unexpectedNull("label", "label", reader)
                    }
                }
                2 -> {
                    isFavorite = booleanAdapter.fromJson(reader)
                    if (isFavorite == null) {
                        throw unexpectedNull("isFavorite", "isFavorite", reader)
                    }
                }
                3 -> {
                    // Unlike the other fields, an explicit null is accepted here, and it still
                    // counts as supplied, so the bit is cleared.
                    originalHierarchy = nullableHierarchyServerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // For example, {"path":"a","label":"b","isFavorite":true} leaves mask0 at -1. The else
        // branch then runs, and the defaults constructor supplies null for originalHierarchy.
        if (mask0 == 0xfffffff7.toInt()) {
            return FavoriteEntity(
                path = path ?: throw missingProperty("path", "path", reader),
                label = label ?: throw missingProperty("label", "label", reader),
                isFavorite = isFavorite ?: throw missingProperty("isFavorite", "isFavorite",
                    reader),
                originalHierarchy = originalHierarchy
            )
        } else {
            // This signature matches Kotlin's synthetic default-arguments constructor: the four
            // properties, an int mask and a marker. It is looked up once and then cached.
            val localConstructor: Constructor<FavoriteEntity> = this.constructorRef ?:
                    FavoriteEntity::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType,
                    HierarchyServer::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 tells that constructor which parameters take their defaults, and the trailing
            // null fills the marker slot.
            return localConstructor.newInstance(
                path ?: throw missingProperty("path", "path", reader),
                label ?: throw missingProperty("label", "label", reader),
                isFavorite ?: throw missingProperty("isFavorite", "isFavorite", reader),
                originalHierarchy,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FavoriteEntity?) {
        // Writing a null entity requires wrapping this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("isFavorite")
        booleanAdapter.toJson(writer, value_.isFavorite)
        // originalHierarchy is always written, as JSON null when absent, so reading this output
        // back always takes the direct-constructor path.
        writer.name("originalHierarchy")
        nullableHierarchyServerAdapter.toJson(writer, value_.originalHierarchy)
        writer.endObject()
    }
}
