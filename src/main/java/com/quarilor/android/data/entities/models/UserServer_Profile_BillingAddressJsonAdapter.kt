/*
 * Maps the same four JSON keys as the plain address ("city", "country", "street" and "zip_code")
 * to and from UserServer.Profile.BillingAddress, so both address types share one wire format. A
 * single String adapter serves all the fields. fromJson tracks the keys it finds in a bit mask and
 * falls back to a cached reflective defaults constructor when any key is absent. toJson writes all
 * four keys in a fixed order.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter genéré pour [UserServer.Profile.BillingAddress].
 */
public class UserServer_Profile_BillingAddressJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserServer.Profile.BillingAddress>() {
  /**
   * Keep this list in step with the when indices and bit constants below, because a key not listed
   * here is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("city", "country", "street",
      "zip_code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "city")

  @Volatile
  private var constructorRef: Constructor<UserServer.Profile.BillingAddress>? = null

  override fun fromJson(reader: JsonReader): UserServer.Profile.BillingAddress {
    var city: String? = null
    var country: String? = null
    var street: String? = null
    var zipCode: String? = null
    // Input with only "city" and "zip_code" clears bits 0 and 3 and leaves the mask at -10
    // (0xfffffff6), so country and street take their defaults.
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
    // Equality with -16 means all four bits were cleared and no defaults are needed.
    return if (mask0 == 0xfffffff0.toInt()) {
      UserServer.Profile.BillingAddress(
        city = city,
        country = country,
        street = street,
        zipCode = zipCode
      )
    } else {
      // getDeclaredConstructor throws NoSuchMethodException if this list stops matching the
      // class's constructor, for example after a property's type or order changes.
      val localConstructor: Constructor<UserServer.Profile.BillingAddress> =
          this.constructorRef ?:
              UserServer.Profile.BillingAddress::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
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

  /**
   * A null argument throws, so callers must wrap the adapter with nullSafe() to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: UserServer.Profile.BillingAddress?) {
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

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("UserServer.Profile.BillingAddress").append(')') }
}
