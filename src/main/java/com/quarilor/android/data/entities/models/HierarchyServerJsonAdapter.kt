/*
 * Reads and writes HierarchyServer JSON objects with Moshi. A key table maps each known name to an
 * index, and the read loop stores each value in a local and clears that property's bit in a mask.
 * After the loop, the mask picks between the plain constructor and a reflectively found
 * constructor that fills in defaults. Sub-adapters are fetched once from the Moshi instance and
 * shared by all fields of the same type. Writing emits every key in a fixed order through the same
 * sub-adapters.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.Types as PermissionUtils

// Json Codegen
class HierarchyServerJsonAdapter(moshi: Moshi) : JsonAdapter<HierarchyServer>() {
    /**
     * The position of each name here is the index selectName returns. It must stay in step with
     * the when branches and their bits: index n clears bit 1 shl n.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "createdAt", "layouts", "level", "meta", "modules", "order",
            "path", "redirections", "request", "rss", "title", "updatedAt",
            "uri", "visibility"
        )
    /**
     * One adapter serves all six String fields; the name given here is just the first of them.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "createdAt")
    private val layoutsServerAdapter: JsonAdapter<LayoutsServer?> =
        moshi.adapter(
            LayoutsServer::class.java,
            emptySet(),
            "layouts"
        )
    /**
     * The boxed Integer type lets a JSON null come back as null. The adapter is shared by level
     * and order.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "level"
        )
    private val metaServerAdapter: JsonAdapter<MetaServer?> =
        moshi.adapter(MetaServer::class.java, emptySet(), "meta")
    private val modulesServerAdapter: JsonAdapter<ModulesServer?> =
        moshi.adapter(
            ModulesServer::class.java,
            emptySet(),
            "modules"
        )
    /**
     * Built from a parameterized List of String, so each element goes through Moshi's String
     * adapter.
     */
    private val redirectionsAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            PermissionUtils.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ),
            emptySet(),
            "redirections"
        )
    /**
     * Shared by rss and visibility, and boxed so that null stays possible.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "rss"
        )

    /**
     * Filled on the first read that leaves some key absent and reused afterwards. It is volatile
     * so that a reference stored by one thread is seen by others.
     */
    @Volatile
    private var constructorCache: Constructor<HierarchyServer>? = null

    override fun fromJson(reader: JsonReader): HierarchyServer? {
        var createdAt: String? = null
        var layouts: LayoutsServer? = null
        var level: Int? = null
        var meta: MetaServer? = null
        var modules: ModulesServer? = null
        var order: Int? = null
        var path: String? = null
        var redirections: List<String>? = null
        var request: String? = null
        var rss: Boolean? = null
        var title: String? = null
        var updatedAt: String? = null
        var uri: String? = null
        var visibility: Boolean? = null

        // Starts with all bits set. Bit n stays set while the property at option index n has not
        // appeared, which later tells the constructor to use that default.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included, so extra server fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null. A present null and an
                    // absent key therefore both end as null, because every default is null.
                    mask = mask and 1.inv()
                }
                1 -> {
                    layouts = layoutsServerAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    level = integerAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    meta = metaServerAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    modules = modulesServerAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    order = integerAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    path = stringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    redirections = redirectionsAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    request = stringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    rss = booleanAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    updatedAt = stringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    uri = stringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    visibility = booleanAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
            }
        }

        reader.endObject()

        // All fourteen properties were read, so no defaults are needed
        return if (mask == -16384) {
            // Clearing the fourteen low bits of -1 leaves 0xFFFFC000, which is -16384 as a signed
            // Int. A repeated key clears the same bit again and does not change this.
            HierarchyServer(
                createdAt = createdAt,
                layouts = layouts,
                level = level,
                meta = meta,
                modules = modules,
                order = order,
                path = path,
                redirections = redirections,
                request = request,
                rss = rss,
                title = title,
                updatedAt = updatedAt,
                uri = uri,
                visibility = visibility,
            )
        } else {
            // Example: an object with only path and title clears 0x40 and 0x400, so mask becomes
            // -1089 and the constructor takes the other twelve from their defaults. The lookup
            // lists the fourteen parameter types in declaration order, then the int mask and the
            // marker type.
            val constructor = this.constructorCache
                ?: HierarchyServer::class.java.getDeclaredConstructor(
                    String::class.java,
                    LayoutsServer::class.java,
                    Int::class.javaObjectType,
                    MetaServer::class.java,
                    ModulesServer::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    MutableList::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorCache = it }

            // The last two arguments are the mask, where a set bit means use that parameter's
            // default, and null for the marker parameter.
            constructor.newInstance(
                createdAt,
                layouts,
                level,
                meta,
                modules,
                order,
                path,
                redirections,
                request,
                rss,
                title,
                updatedAt,
                uri,
                visibility,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: HierarchyServer?) {
        // A null value is rejected rather than written as JSON null; callers that need null output
        // go through nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Each key is written even when its property is null. Whether the null then appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("createdAt")
        stringAdapter.toJson(writer, value.createdAt)

        writer.name("layouts")
        layoutsServerAdapter.toJson(writer, value.layouts)

        writer.name("level")
        integerAdapter.toJson(writer, value.level)

        writer.name("meta")
        metaServerAdapter.toJson(writer, value.meta)

        writer.name("modules")
        modulesServerAdapter.toJson(writer, value.modules)

        writer.name("order")
        integerAdapter.toJson(writer, value.order)

        writer.name("path")
        stringAdapter.toJson(writer, value.path)

        writer.name("redirections")
        redirectionsAdapter.toJson(writer, value.redirections)

        writer.name("request")
        stringAdapter.toJson(writer, value.request)

        writer.name("rss")
        booleanAdapter.toJson(writer, value.rss)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("updatedAt")
        stringAdapter.toJson(writer, value.updatedAt)

        writer.name("uri")
        stringAdapter.toJson(writer, value.uri)

        writer.name("visibility")
        booleanAdapter.toJson(writer, value.visibility)

        writer.endObject()
    }

    /**
     * The capacity 37 equals the length of the appended text: 21 for the prefix with its
     * parenthesis, 15 for the class name and 1 for the closing one.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(HierarchyServer)")
        }
}
