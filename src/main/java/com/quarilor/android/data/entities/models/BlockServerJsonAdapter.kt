/*
 * Converts BlockServer to and from JSON objects with Moshi. Known keys go to delegate adapters and
 * clear a bit in a mask, and unknown keys are skipped. With all four keys present the plain
 * constructor runs. Otherwise a cached Kotlin defaults constructor takes the mask and fills absent
 * properties with their defaults.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types as PermissionUtils

/**
 * Moshi adapter for [BlockServer].
 */
@Suppress("ConstructorParameterNaming")
class BlockServerJsonAdapter(moshi: Moshi) : JsonAdapter<BlockServer>() {

    /**
     * Order fixes the selectName indexes 0 to 3 used in fromJson and the mask bits 0x1 to 0x8.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("args", "condition", "id", "type")

    private val argsAdapter: JsonAdapter<ArgsServer?> =
        moshi.adapter(ArgsServer::class.java, emptySet(), "args")
    private val conditionAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            PermissionUtils.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet(),
            "condition",
        )
    /**
     * Shared by id and type.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Filled on the first call that needs defaults, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<BlockServer>? = null

    override fun fromJson(reader: JsonReader): BlockServer? {
        reader.beginObject()
        var args: ArgsServer? = null
        var condition: List<String>? = null
        var id: String? = null
        var type: String? = null
        // Bits still set in mask mark properties absent from the JSON; those take their defaults.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    args = argsAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    condition = conditionAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> Unit
            }
        }
        reader.endObject()

        // For JSON with only id and type, mask is -1 with 0x4 and 0x8 cleared, leaving 0x3 set, so
        // args and condition come from their defaults through the reflective path.
        return if (mask == 0xf.inv()) {
            BlockServer(args, condition, id, type)
        } else {
            // Parameter list mirrors the four properties, followed by the Int mask and the
            // DefaultConstructorMarker that Kotlin adds for default arguments.
            val ctor = constructorRef ?: BlockServer::class.java
                .getDeclaredConstructor(
                    ArgsServer::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    kotlin.jvm.internal.DefaultConstructorMarker::class.java,
                )
                .also { constructorRef = it }
            ctor.newInstance(args, condition, id, type, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BlockServer?) {
        // Null input throws instead of writing JSON null; wrap this adapter with nullSafe for
        // that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all four keys in options order, regardless of which keys were read.
        writer.beginObject()
        writer.name("args")
        argsAdapter.toJson(writer, value.args)
        writer.name("condition")
        conditionAdapter.toJson(writer, value.condition)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BlockServer)"
}
