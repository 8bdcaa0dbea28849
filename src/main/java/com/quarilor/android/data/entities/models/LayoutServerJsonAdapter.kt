package com.quarilor.android.data.entities.models

import com.squareup.moshi.Types as PermissionUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LayoutServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LayoutServer>() {
    /**
     * The index in this list selects the when branch, so adding a key needs a new branch and a new
     * mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("args", "id", "layoutPath",
            "type", "zones", "knownZones")

    private val argsServerAdapter: JsonAdapter<ArgsServer?> = moshi.adapter<ArgsServer?>(ArgsServer::class.java,
            emptySet(), "args")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "id")

    /**
     * This one adapter serves both zones and knownZones, since the two share the type
     * List<ZoneServer>.
     */
    private val listOfZoneServerAdapter: JsonAdapter<List<ZoneServer>?> =
            moshi.adapter<List<ZoneServer>?>(PermissionUtils.newParameterizedType(List::class.java,
            ZoneServer::class.java), emptySet(), "zones")

    /**
     * It is volatile so a constructor cached by one thread is visible to others; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LayoutServer>? = null

    /**
     * A capacity of 34 is the exact length of the built string.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("LayoutServer").append(')') }

    override fun fromJson(reader: JsonReader): LayoutServer {
        var args: ArgsServer? = null
        var id: String? = null
        var layoutPath: String? = null
        var type: String? = null
        var zones: List<ZoneServer>? = null
        var knownZones: List<ZoneServer>? = null

        // -1 sets every bit, and bits 0 to 5 are cleared as the six keys are read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // This consumes the unknown value so reading resumes at the next name.
                    reader.skipValue()
                }
                0 -> {
                    // Read the value into a local field
                    args = argsServerAdapter.fromJson(reader)
                    // And unset the bit in mask0 corresponding to this property's index
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // Read the value into a local field
                    id = stringAdapter.fromJson(reader)
                    // And unset the bit in mask0 corresponding to this property's index
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    // Read the value into a local field
                    layoutPath = stringAdapter.fromJson(reader)
                    // And unset the bit in mask0 corresponding to this property's index
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    // Read the value into a local field
                    type = stringAdapter.fromJson(reader)
                    // And unset the bit in mask0 corresponding to this property's index
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    // Read the value into a local field
                    zones = listOfZoneServerAdapter.fromJson(reader)
                    // And unset the bit in mask0 corresponding to this property's index
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    // Read the value into a local field
                    knownZones = listOfZoneServerAdapter.fromJson(reader)
                    // And unset the bit in mask0 corresponding to this property's index
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // Clearing the six low bits means every key appeared. If knownZones alone is missing,
        // mask0 is 0xFFFFFFE0 and only knownZones takes its default.
        return if (mask0 == 0xFFFFFFC0.toInt()) {
            // All properties were read, so the primary constructor can be used
            LayoutServer(args, id, layoutPath, type, zones, knownZones)
        } else {
            // Some properties are missing, so the synthetic constructor
            // fills in their defaults
            val localConstructor: Constructor<LayoutServer> = this.constructorRef ?:
                LayoutServer::class.java.getDeclaredConstructor(ArgsServer::class.java, String::class.java,
                String::class.java, String::class.java, List::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // The trailing null fills the marker parameter of the synthetic constructor signature.
            localConstructor.newInstance(args, id, layoutPath, type, zones, knownZones, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LayoutServer?) {
        // Writing null directly is refused; wrap the adapter with nullSafe for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is handed to the writer, including those whose value is null.
        writer.name("args")
        argsServerAdapter.toJson(writer, value_.args)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("layoutPath")
        stringAdapter.toJson(writer, value_.layoutPath)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("zones")
        listOfZoneServerAdapter.toJson(writer, value_.zones)
        writer.name("knownZones")
        listOfZoneServerAdapter.toJson(writer, value_.knownZones)
        writer.endObject()
    }
}
