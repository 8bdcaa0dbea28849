/*
 * Converts AddonServer to and from JSON with Moshi. fromJson reads keys in any order, matches them
 * against a fixed option list, and records in a bit mask which of the twelve properties appeared.
 * It then calls the plain constructor when all twelve appeared, or otherwise a default-arguments
 * constructor found by reflection. toJson writes the twelve properties back under the same keys.
 * The option list order, the bit each branch clears and the constructor parameter order must stay
 * aligned.
 */
package com.quarilor.android.data.entities.models

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types as TypeUtils

class AddonServerJsonAdapter(moshi: Moshi) : JsonAdapter<AddonServer>()
{
    /**
     * One adapter per value type is shared across properties: stringAdapter serves all seven
     * String fields and intAdapter serves both id and order. The last argument only names a field
     * for error messages.
     */
    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "credits")
    val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    val metaAdapter: JsonAdapter<Metadata?> = moshi.adapter(Metadata::class.java, emptySet(), "metadata")
    /**
     * Built with a parameterized List<MetadataImage> type so that each element is decoded by the
     * MetadataImage adapter.
     */
    val listOfMetadataAdapter: JsonAdapter<List<MetadataImage>?> = moshi.adapter(TypeUtils.newParameterizedType(
        List::class.java, MetadataImage::class.java), emptySet(), "images")

    override fun fromJson(reader: JsonReader): AddonServer {
        var active: Boolean? = null
        var credits: String? = null
        var id: Int? = null
        var idImg: String? = null
        var legend: String? = null
        var metadata: Metadata? = null
        var images: List<MetadataImage>? = null
        var order: Int? = null
        var title: String? = null
        var type: String? = null
        var path: String? = null
        var text: String? = null

        reader.beginObject()
        // Starts with every bit set; reading property n clears bit 1 shl n, so any bit still set
        // marks a property that never appeared.
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key that is not listed; a
            // repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    active = this.booleanAdapter.fromJson(reader)
                    mask0 = mask0 and Integer.valueOf(1).inv()
                }
                1 -> {
                    credits = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and Integer.valueOf(2).inv()
                }
                2 -> {
                    id = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and Integer.valueOf(4).inv()
                }
                3 -> {
                    idImg = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and Integer.valueOf(8).inv()
                }
                4 -> {
                    legend = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and Integer.valueOf(16).inv()
                }
                5 -> {
                    metadata = this.metaAdapter.fromJson(reader)
                    mask0 = mask0 and Integer.valueOf(32).inv()
                }
                6 -> {
                    images = this.listOfMetadataAdapter.fromJson(reader)
                    mask0 = mask0 and Integer.valueOf(64).inv()
                }
                7 -> {
                    order = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and Integer.valueOf(128).inv()
                }
                8 -> {
                    title = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and Integer.valueOf(256).inv()
                }
                9 -> {
                    type = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and Integer.valueOf(512).inv()
                }
                10 -> {
                    path = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and Integer.valueOf(1024).inv()
                }
                11 -> {
                    text = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and Integer.valueOf(2048).inv()
                }
                -1 -> {
                    // Unknown keys and their whole values, nested objects included, are consumed
                    // so that reading continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All twelve fields were read; otherwise use the default-arguments constructor
        return if (mask0 == -4096) {
            // Reached when mask0 equals -4096, which is -1 with bits 0 to 11 cleared; a key
            // present with a JSON null still clears its bit.
            AddonServer(active,credits,id,idImg,legend,metadata,images,order,title,type,path,text)
        } else {
            // Looks up the constructor that takes the twelve properties plus an int mask and a
            // marker, and caches it so the reflective lookup is normally done once per adapter.
            val localConstructor: Constructor<AddonServer> = this.cachedConstructor
                ?: AddonServer::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType, String::class.java, Int::class.javaObjectType, String::class.java,
                    String::class.java, Metadata::class.java, List::class.java, Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }
            // Example: if only title is missing, bit 8 (256) stays set, so mask0 is -4096 or 256 =
            // -3840, and the constructor uses title's default while keeping the other eleven
            // values.
            localConstructor.newInstance(
                active, credits, id, idImg, legend, metadata,
                images, order, title, type, path, text,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AddonServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names are written in the same order as the options list, and each null property is
        // handed to its adapter instead of being skipped here.
        writer.beginObject()

        writer.name("active")
        this.booleanAdapter.toJson(writer, value.active)

        writer.name("credits")
        this.stringAdapter.toJson(writer, value.credits)

        writer.name("id")
        this.intAdapter.toJson(writer, value.id)

        writer.name("idImg")
        this.stringAdapter.toJson(writer, value.idImg)

        writer.name("legend")
        this.stringAdapter.toJson(writer, value.legend)

        writer.name("metadata")
        this.metaAdapter.toJson(writer, value.metadata)

        writer.name("images")
        this.listOfMetadataAdapter.toJson(writer, value.images)

        writer.name("order")
        this.intAdapter.toJson(writer, value.order)

        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)

        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)

        writer.name("path")
        this.stringAdapter.toJson(writer, value.path)

        writer.name("text")
        this.stringAdapter.toJson(writer, value.text)

        writer.endObject()
    }

    /**
     * Volatile makes a constructor cached by one thread visible to the others; a race only repeats
     * the lookup.
     */
    @Volatile
    var cachedConstructor: Constructor<AddonServer>? = null

    /**
     * Each key's position here is its when branch number in fromJson, so reordering keys means
     * renumbering the branches and the mask bits.
     */
    val options: JsonReader.Options = JsonReader.Options.of("active", "credits", "id", "idImg",
        "legend", "metadata", "images", "order", "title", "type", "path", "text")

    override fun toString(): String {
        // 33 is the exact length of the returned text.
        val stringBuilder = StringBuilder(33)

        stringBuilder.append("GeneratedJsonAdapter(AddonServer)")
        val string = stringBuilder.toString()
        return string
    }
}
