package com.quarilor.android.data.entities.models.configuration

import com.quarilor.android.data.entities.models.ArgsServer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * This file is @Generated. You should not modify it.
 */
class ToolbarServerJsonAdapter(moshi: Moshi) : JsonAdapter<ToolbarServer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("args", "id", "type")

  private val nullableArgsServerAdapter: JsonAdapter<ArgsServer?> = moshi.adapter(ArgsServer::class.java,
      emptySet(), "args")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  public override fun toString(): String = "GeneratedJsonAdapter(ToolbarServer)"

  @Volatile
  private var cachedConstructor: Constructor<ToolbarServer>? = null

  public override fun fromJson(reader: JsonReader): ToolbarServer {
    var args: ArgsServer? = null
    var id: String? = null
    var type: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          args = nullableArgsServerAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0b11111111_11111111_11111111_11111000.toInt()) {
      return ToolbarServer(
          args = args,
          id = id,
          type = type
      )
    }
    else {
      val localConstructor: Constructor<ToolbarServer> = this.cachedConstructor ?:
          ToolbarServer::class.java.getDeclaredConstructor(ArgsServer::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.cachedConstructor = it }
      return localConstructor.newInstance(
          args,
          id,
          type,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ToolbarServer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("args")
    nullableArgsServerAdapter.toJson(writer, value_.args)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
