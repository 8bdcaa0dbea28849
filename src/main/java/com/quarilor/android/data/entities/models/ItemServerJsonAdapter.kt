/*
 * Converts ItemServer to and from JSON with Moshi. Reading matches each key against a six-name
 * table, stores the value in a local and clears that key's bit in a mask. If every key appeared,
 * the plain constructor is used; otherwise a cached reflective constructor applies defaults for
 * the set bits. The items list uses a list adapter whose elements are ItemServer, so nested items
 * go through whatever adapter the Moshi instance supplies for that type.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.Types as PermissionUtils

// JsonCodeGen
class ItemServerJsonAdapter(moshi: Moshi) : JsonAdapter<ItemServer>() {
    /**
     * Index order here fixes the when branches: label is 0 and clears bit 1, and optionStyle is 5
     * and clears bit 0x20.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("label", "target", "type", "extra", "items", "optionStyle")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "label")

    private val extraServerAdapter: JsonAdapter<ExtraServer?> =
        moshi.adapter(ExtraServer::class.java, emptySet(), "extra")

    /**
     * Declared with MutableList, so writing has to hand it a MutableList.
     */
    private val itemsAdapter: JsonAdapter<MutableList<ItemServer>?> =
        moshi.adapter(
            PermissionUtils.newParameterizedType(MutableList::class.java, ItemServer::class.java),
            emptySet(),
            "items",
        )

    @Volatile
    private var constructorCache: Constructor<ItemServer>? = null

    override fun fromJson(reader: JsonReader): ItemServer? {
        var label: String? = null
        var target: String? = null
        var type: String? = null
        var extra: ExtraServer? = null
        var items: MutableList<ItemServer>? = null
        var optionStyle: String? = null
        // All bits stay set until each key is seen. Clearing all six gives -1 minus 0x3F, which is
        // -64, the value tested after the loop.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the table are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    label = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    target = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    extra = extraServerAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    // A JSON null for items still clears the bit and stores null, which matches
                    // the default, so it ends the same as an absent key.
                    items = itemsAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    optionStyle = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
            }
        }

        reader.endObject()

        // All six properties were read, so no defaults are needed
        return if (mask == -64) {
            ItemServer(
                label = label,
                target = target,
                type = type,
                extra = extra,
                items = items,
                optionStyle = optionStyle
            )
        } else {
            // Example: with only label and target present, mask is -4, so the constructor uses
            // defaults for the four remaining set bits.
            val constructor = this.constructorCache
                ?: ItemServer::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ExtraServer::class.java,
                    MutableList::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorCache = it }

            constructor.newInstance(label, target, type, extra, items, optionStyle, mask, null)
        }
    }


    override fun toJson(writer: JsonWriter, value: ItemServer?) {
        if (value == null) {
            // Null input throws; nullSafe wraps this adapter to write JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("label")
        stringAdapter.toJson(writer, value.label)

        writer.name("target")
        stringAdapter.toJson(writer, value.target)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("extra")
        extraServerAdapter.toJson(writer, value.extra)

        writer.name("items")
        // The List property is turned into a MutableList to match itemsAdapter's declared type; a
        // null list stays null.
        itemsAdapter.toJson(writer, value.items?.toMutableList())

        writer.name("optionStyle")
        stringAdapter.toJson(writer, value.optionStyle)

        writer.endObject()
    }

    /**
     * 32 is the exact length of the appended text.
     */
    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(ItemServer)")
        }
}
