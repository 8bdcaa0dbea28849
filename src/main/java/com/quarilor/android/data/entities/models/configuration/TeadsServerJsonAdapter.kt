package com.quarilor.android.data.entities.models.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types as PermissionUtils
import java.lang.reflect.Constructor

/**
 * This file is @Generated. You should not modify it.
 */
class TeadsServerJsonAdapter(moshi: Moshi) : JsonAdapter<TeadsServer>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "condition",
      "pid")

  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(PermissionUtils.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "condition")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "pid")

  public override fun toString(): String = "GeneratedJsonAdapter(TeadsServer)"

  @Volatile
  private var cachedConstructor: Constructor<TeadsServer>? = null

  public override fun fromJson(reader: JsonReader): TeadsServer {
    var condition: List<String?>? = null
    var pid: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          condition = nullableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          pid = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0b11111111_11111111_11111111_11111100.toInt()) {
      return TeadsServer(
          condition = condition,
          pid = pid
      )
    }
    else {
      val localConstructor: Constructor<TeadsServer> = this.cachedConstructor ?:
          TeadsServer::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.cachedConstructor = it }
      return localConstructor.newInstance(
          condition,
          pid,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: TeadsServer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("condition")
    nullableListOfNullableStringAdapter.toJson(writer, value_.condition)
    writer.name("pid")
    nullableIntAdapter.toJson(writer, value_.pid)
    writer.endObject()
  }
}
