/*
 * Maps a JSON object with the keys "city", "country", "street" and "zip_code" to and from
 * UserServer.Profile.Address, reading and writing all four through one String adapter. fromJson
 * clears one mask bit for each key it finds. It then uses the primary constructor when all four
 * appeared, or else a defaults constructor obtained by reflection and cached for later calls.
 * toJson always writes the four keys in the same order.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter genéré pour [UserServer.Profile.Address].
 */
public class UserServer_Profile_AddressJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserServer.Profile.Address>() {
  /**
   * Index n here is branch n and mask bit n, and "zip_code" at index 3 fills the zipCode property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("city", "country", "street",
      "zip_code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "city")

  /**
   * The field is filled on the first call that misses a key, and later calls reuse it instead of
   * repeating the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UserServer.Profile.Address>? = null

  override fun fromJson(reader: JsonReader): UserServer.Profile.Address {
    var city: String? = null
    var country: String? = null
    var street: String? = null
    var zipCode: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          city = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          country = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          street = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          zipCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 equals -16, the mask with bits 0 to 3 cleared. An empty object {} leaves the mask
    // at -1, so every property takes its declared default through the else branch.
    return if (mask0 == 0xfffffff0.toInt()) {
      UserServer.Profile.Address(
        city = city,
        country = country,
        street = street,
        zipCode = zipCode
      )
    } else {
      val localConstructor: Constructor<UserServer.Profile.Address> =
          this.constructorRef ?:
              UserServer.Profile.Address::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // mask0 tells the constructor which arguments to ignore in favour of defaults, and the
      // trailing null fills the marker parameter.
      localConstructor.newInstance(
        city,
        country,
        street,
        zipCode,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserServer.Profile.Address?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("street")
    stringAdapter.toJson(writer, value_.street)
    writer.name("zip_code")
    stringAdapter.toJson(writer, value_.zipCode)
    writer.endObject()
  }

  /**
   * The capacity 48 equals the length of the built string.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("UserServer.Profile.Address").append(')') }
}
