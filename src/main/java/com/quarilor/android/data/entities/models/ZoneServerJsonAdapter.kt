/*
 * Converts ZoneServer to and from a JSON object with the keys args, blocks, id, name, type and
 * condition. Nested values go to adapters looked up from Moshi: one for ArgsServer, one for a list
 * of lists of BlockServer, and one for a list of strings. A single String adapter is shared by id,
 * name and type. Reading clears one mask bit per key and uses the direct constructor when all six
 * keys appear, or a cached reflected default-value constructor otherwise. Writing emits the six
 * keys in the same order.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.Types as PermissionUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ZoneServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ZoneServer>() {

    private val options: JsonReader.Options = JsonReader.Options.of("args", "blocks", "id", "name", "type", "condition")

    private val argsServerAdapter: JsonAdapter<ArgsServer?> = moshi.adapter(ArgsServer::class.java, emptySet(), "args")

    /**
     * The nested call builds the type List<List<BlockServer>>, so Moshi supplies an adapter that
     * reads each inner array as a list of BlockServer.
     */
    private val blocksAdapter: JsonAdapter<List<List<BlockServer>>?> = moshi.adapter(PermissionUtils.newParameterizedType(List::class.java, PermissionUtils.newParameterizedType(List::class.java,
            BlockServer::class.java)), emptySet(), "blocks")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val conditionAdapter: JsonAdapter<List<String>?> = moshi.adapter(PermissionUtils.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "condition")

    @Volatile
    private var constructorRef: Constructor<ZoneServer>? = null

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("ZoneServer").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ZoneServer {
        reader.beginObject()
        var args: ArgsServer? = null
        var blocks: List<List<BlockServer>>? = null
        var id: String? = null
        var name: String? = null
        var type: String? = null
        var condition: List<String>? = null
        // Bits 0 to 5 stand for the six keys in options order. A repeated key overwrites the
        // earlier value and clears a bit that is already cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    args = argsServerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    blocks = blocksAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    condition = conditionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC0 has the low six bits cleared. Example: {"id":"z1","blocks":[]} clears bits 1
        // and 2, leaving 0xFFFFFFF9. The else branch then runs, and args, name, type and condition
        // take their declared defaults, all null.
        if (mask0 == 0xFFFFFFC0.toInt()) {
            return ZoneServer(args, blocks, id, name, type, condition)
        } else {
            // Missing fields are filled with their defaults through the synthetic default constructor
            val localConstructor: Constructor<ZoneServer> = this.constructorRef ?:
            ZoneServer::class.java.getDeclaredConstructor(ArgsServer::class.java, List::class.java, String::class.java, String::class.java,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(args, blocks, id, name, type, condition, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ZoneServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null; the null is handed to the field's
        // adapter.
        writer.name("args")
        argsServerAdapter.toJson(writer, value_.args)
        writer.name("blocks")
        blocksAdapter.toJson(writer, value_.blocks)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("condition")
        conditionAdapter.toJson(writer, value_.condition)
        writer.endObject()
    }
}
