/*
 * Maps a JSON object with the keys "code" and "label" to and from UserServer.Preferences.Edition,
 * and reads both keys with one shared String adapter. fromJson marks in a bit mask which keys
 * appeared. If both did, it calls the primary constructor; otherwise it calls a defaults
 * constructor found by reflection and cached in constructorRef. toJson writes both keys in a fixed
 * order.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter genéré pour [UserServer.Preferences.Edition].
 */
public class UserServer_Preferences_EditionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserServer.Preferences.Edition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "label")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  @Volatile
  private var constructorRef: Constructor<UserServer.Preferences.Edition>? = null

  override fun fromJson(reader: JsonReader): UserServer.Preferences.Edition {
    var code: String? = null
    var label: String? = null
    // Every bit starts set. Bit 0 is code and bit 1 is label, and reading a key clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          label = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -4, the mask with both low bits cleared. Input with only "code" leaves the
    // mask at -2, so the else branch passes it on and label takes its declared default.
    return if (mask0 == 0xfffffffc.toInt()) {
      UserServer.Preferences.Edition(
        code = code,
        label = label
      )
    } else {
      val localConstructor: Constructor<UserServer.Preferences.Edition> =
          this.constructorRef ?:
              UserServer.Preferences.Edition::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
        code,
        label,
        mask0,
        null
      )
    }
  }

  /**
   * Null is refused here, so callers that need to write nulls must wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: UserServer.Preferences.Edition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("UserServer.Preferences.Edition").append(')') }
}
