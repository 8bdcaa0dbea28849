/*
 * Maps a JSON object with the keys "insee_code", "name", "order" and "path" to and from
 * UserServer.Preferences.Topic. The three text fields share one String adapter, and "order" uses a
 * boxed Int adapter, so order stays nullable. fromJson tracks the keys it finds in a bit mask. It
 * uses the primary constructor when all four appeared and a cached reflective defaults constructor
 * otherwise. toJson writes all four keys in a fixed order.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter genéré pour [UserServer.Preferences.Topic].
 */
public class UserServer_Preferences_TopicJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserServer.Preferences.Topic>() {
  /**
   * Positions in this list are the selectName results that the when branches test, and position n
   * clears mask bit n. The list, the branches and the bits must therefore be changed together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("insee_code", "name", "order",
      "path")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "inseeCode")

  private val orderAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "order")

  @Volatile
  private var constructorRef: Constructor<UserServer.Preferences.Topic>? = null

  override fun fromJson(reader: JsonReader): UserServer.Preferences.Topic {
    var inseeCode: String? = null
    var name: String? = null
    var order: Int? = null
    var path: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          inseeCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          order = orderAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          path = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested arrays or objects included, so an unknown
          // key never touches the fields or the mask.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 is -16, the mask with bits 0 to 3 cleared. If "order" is missing, the mask is -16
    // | 4 = -12, and the else branch lets order take its declared default.
    return if (mask0 == 0xfffffff0.toInt()) {
      UserServer.Preferences.Topic(
        inseeCode = inseeCode,
        name = name,
        order = order,
        path = path
      )
    } else {
      // The type list must match the Kotlin defaults constructor: the four properties in
      // declaration order, then the Int mask, then the marker, which is passed as null.
      val localConstructor: Constructor<UserServer.Preferences.Topic> =
          this.constructorRef ?:
              UserServer.Preferences.Topic::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaObjectType, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
        inseeCode,
        name,
        order,
        path,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserServer.Preferences.Topic?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("insee_code")
    stringAdapter.toJson(writer, value_.inseeCode)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("order")
    orderAdapter.toJson(writer, value_.order)
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("UserServer.Preferences.Topic").append(')') }
}
