/*
 * Converts ElementServer to and from JSON with Moshi. The constructor looks up one delegate
 * adapter per property type, and the String and Int adapters are shared by every property of that
 * type. fromJson reads keys in any order into locals and clears one bit of a mask for each key it
 * sees. When every key appeared, it builds the object through the primary constructor; otherwise
 * it uses Kotlin's default-argument constructor, found by reflection and cached. toJson writes all
 * 24 keys in one fixed order.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ElementServerJsonAdapter(moshi: Moshi) : JsonAdapter<ElementServer>() {

    /**
     * Positions in this list are the indexes that selectName returns and the branch numbers in
     * fromJson. Index n also maps to mask bit 1 shl n, so for example "id" at 7 pairs with 128.
     * The names must therefore stay in constructor order, and a new property has to be added in
     * all of these places.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("accessMode", "addons", "byline", "editings", "creationDate", "firstPublicationDate", "hierarchies", "id", "lastPublicationDate", "updateDate", "lead", "mainHierarchies", "metadata", "modules", "overline", "profile", "reactionMode", "site", "title", "type", "url", "label", "target", "content")

    /**
     * Shared by accessMode, id and reactionMode; requesting the boxed Int type lets a JSON null
     * decode to null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "accessMode")

    /**
     * The parameterized List type tells Moshi the element type, so each entry is decoded as
     * AddonServer rather than as a generic map.
     */
    private val nullableListOfAddonServerAdapter: JsonAdapter<List<AddonServer>?> =
        moshi.adapter<List<AddonServer>?>(
            Types.newParameterizedType(
                List::class.java,
                AddonServer::class.java
            ), emptySet(), "addons"
        )

    /**
     * Used for all fourteen String properties, not only byline.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "byline")

    /**
     * With the declared type Any, Moshi's object adapter turns editings into a Map, List, String,
     * Double, Boolean or null, depending on the JSON.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter<Any?>(Any::class.java, emptySet(), "editings")

    private val nullableListOfHierarchyServerAdapter: JsonAdapter<List<HierarchyServer>?> =
        moshi.adapter<List<HierarchyServer>?>(
            Types.newParameterizedType(
                List::class.java,
                HierarchyServer::class.java
            ), emptySet(), "hierarchies"
        )

    private val nullableMainHierarchiesServerAdapter: JsonAdapter<MainHierarchiesServer?> =
        moshi.adapter<MainHierarchiesServer?>(
            MainHierarchiesServer::class.java,
            emptySet(),
            "mainHierarchies"
        )

    private val nullableMetadataAdapter: JsonAdapter<Metadata?> =
        moshi.adapter<Metadata?>(Metadata::class.java, emptySet(), "metadata")

    private val nullableModulesServerAdapter: JsonAdapter<ModulesServer?> =
        moshi.adapter<ModulesServer?>(ModulesServer::class.java, emptySet(), "modules")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "content"
        )

    /**
     * Holds the reflective default-argument constructor after the first lookup. Volatile makes the
     * stored reference visible to other threads, and a race only means the lookup may run more
     * than once.
     */
    @Volatile
    private var constructorRef: Constructor<ElementServer>? = null

    /**
     * Fixed debug label; 35 is only the builder's starting capacity.
     */
    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("ElementServer").append(')')
        }
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ElementServer {
        // Locals start as null, which is also every property's declared default, so an absent key
        // and an explicit null end with the same value.
        var accessMode: Int? = null
        var addons: List<AddonServer>? = null
        var byline: String? = null
        var editings: Any? = null
        var creationDate: String? = null
        var firstPublicationDate: String? = null
        var hierarchies: List<HierarchyServer>? = null
        var id: Int? = null
        var lastPublicationDate: String? = null
        var updateDate: String? = null
        var lead: String? = null
        var mainHierarchies: MainHierarchiesServer? = null
        var metadata: Metadata? = null
        var modules: ModulesServer? = null
        var overline: String? = null
        var profile: String? = null
        var reactionMode: Int? = null
        var site: String? = null
        var title: String? = null
        var type: String? = null
        var url: String? = null
        var label: String? = null
        var target: String? = null
        var content: List<String>? = null
        // Starts with all 32 bits set. Each key read clears its own bit among the low 24, so a bit
        // still set means that property never appeared and should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the key against options and returns its index. An unknown key
            // returns -1, and both the name and its whole value are skipped so the reader stays
            // aligned on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null still clears the bit: the property counts as given, just
                // with a null value.
                0 -> {
                    accessMode = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    addons = nullableListOfAddonServerAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    byline = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    editings = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    creationDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    firstPublicationDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    // Each list element is decoded by the HierarchyServer adapter, and a failure
                    // inside an element propagates out of fromJson.
                    hierarchies =
                        nullableListOfHierarchyServerAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    lastPublicationDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    updateDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    lead = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }

                11 -> {
                    mainHierarchies =
                        nullableMainHierarchiesServerAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }

                12 -> {
                    metadata = nullableMetadataAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }

                13 -> {
                    modules = nullableModulesServerAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }

                14 -> {
                    overline = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }

                15 -> {
                    profile = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }

                16 -> {
                    reactionMode = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }

                17 -> {
                    site = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv()
                }

                18 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 262144.inv()
                }

                19 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 524288.inv()
                }

                20 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1048576.inv()
                }

                21 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2097152.inv()
                }

                22 -> {
                    target = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4194304.inv()
                }

                23 -> {
                    content = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8388608.inv()
                }
            }
        }
        // Requires the matching closing brace, so trailing content inside the object fails here.
        reader.endObject()
        // Only the low 24 bits are ever cleared, so the mask equals 0xff000000 exactly when all 24
        // keys appeared. For example, a body with only id and title leaves mask0 as -1 with bits
        // 128 and 262144 cleared, which takes the reflective branch. A body with every key, even
        // with null values, takes the direct call.
        return if (mask0 == 0xff000000.toInt()) {
            ElementServer(
                accessMode = accessMode,
                addons = addons,
                byline = byline,
                editings = editings,
                creationDate = creationDate,
                firstPublicationDate = firstPublicationDate,
                hierarchies = hierarchies,
                id = id,
                lastPublicationDate = lastPublicationDate,
                updateDate = updateDate,
                lead = lead,
                mainHierarchies = mainHierarchies,
                metadata = metadata,
                modules = modules,
                overline = overline,
                profile = profile,
                reactionMode = reactionMode,
                site = site,
                title = title,
                type = type,
                url = url,
                label = label,
                target = target,
                content = content,
            )
        } else {
            // The parameter types list the 24 properties in declaration order, followed by the int
            // mask and DefaultConstructorMarker, which is the shape of Kotlin's synthetic
            // constructor for default arguments. Any change to ElementServer's properties or their
            // order must be mirrored here, or the lookup fails with NoSuchMethodException.
            val localConstructor: Constructor<ElementServer> =
                this.constructorRef ?: ElementServer::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    List::class.java,
                    String::class.java,
                    Any::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    MainHierarchiesServer::class.java,
                    Metadata::class.java,
                    ModulesServer::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            // Passing mask0 makes the constructor apply the declared default for every property
            // whose bit is still set, ignoring the value passed in that slot. The final null fills
            // the marker slot.
            localConstructor.newInstance(
                accessMode,
                addons,
                byline,
                editings,
                creationDate,
                firstPublicationDate,
                hierarchies,
                id,
                lastPublicationDate,
                updateDate,
                lead,
                mainHierarchies,
                metadata,
                modules,
                overline,
                profile,
                reactionMode,
                site,
                title,
                type,
                url,
                label,
                target,
                content,
                mask0,
                null
            )
        }
    }

    /**
     * Emits every key in options order, including null ones; whether null values actually reach
     * the output depends on the writer's serializeNulls setting.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ElementServer?) {
        // A null ElementServer is rejected here; only an adapter wrapped with nullSafe()
        // intercepts null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order regardless of the input order, so a round trip can
        // reorder keys and drops any unknown keys that fromJson skipped.
        writer.beginObject()
        writer.name("accessMode")
        nullableIntAdapter.toJson(writer, value_.accessMode)
        writer.name("addons")
        nullableListOfAddonServerAdapter.toJson(writer, value_.addons)
        writer.name("byline")
        nullableStringAdapter.toJson(writer, value_.byline)
        writer.name("editings")
        nullableAnyAdapter.toJson(writer, value_.editings)
        writer.name("creationDate")
        nullableStringAdapter.toJson(writer, value_.creationDate)
        writer.name("firstPublicationDate")
        nullableStringAdapter.toJson(writer, value_.firstPublicationDate)
        writer.name("hierarchies")
        nullableListOfHierarchyServerAdapter.toJson(writer, value_.hierarchies)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("lastPublicationDate")
        nullableStringAdapter.toJson(writer, value_.lastPublicationDate)
        writer.name("updateDate")
        nullableStringAdapter.toJson(writer, value_.updateDate)
        writer.name("lead")
        nullableStringAdapter.toJson(writer, value_.lead)
        writer.name("mainHierarchies")
        nullableMainHierarchiesServerAdapter.toJson(writer, value_.mainHierarchies)
        writer.name("metadata")
        nullableMetadataAdapter.toJson(writer, value_.metadata)
        writer.name("modules")
        nullableModulesServerAdapter.toJson(writer, value_.modules)
        writer.name("overline")
        nullableStringAdapter.toJson(writer, value_.overline)
        writer.name("profile")
        nullableStringAdapter.toJson(writer, value_.profile)
        writer.name("reactionMode")
        nullableIntAdapter.toJson(writer, value_.reactionMode)
        writer.name("site")
        nullableStringAdapter.toJson(writer, value_.site)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("target")
        nullableStringAdapter.toJson(writer, value_.target)
        writer.name("content")
        // content goes through the List<String> adapter, so a null list and an empty list remain
        // distinct in the output.
        nullableListOfStringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
