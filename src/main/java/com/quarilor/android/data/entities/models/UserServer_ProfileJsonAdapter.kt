/*
 * Maps the JSON profile object, which has 22 snake_case keys, to and from UserServer.Profile. The
 * nested "address" and "billing_address" objects go to the adapters Moshi resolves for those two
 * types. The 16 text fields share one String adapter, "email_status" uses a boxed Int adapter, and
 * the three subscriber flags use a boxed Boolean adapter. fromJson records the keys it finds in
 * bits 0 to 21 of one mask and uses the primary constructor only when all 22 appeared; otherwise
 * it calls the reflective defaults constructor cached in constructorRef. toJson writes every key
 * in the same order as the option list.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter genéré pour [UserServer.Profile].
 */
public class UserServer_ProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserServer.Profile>() {
  /**
   * selectName returns the index of a matched key in this list, and index n selects when branch n
   * and clears mask bit n. Reordering or inserting a key therefore means renumbering the branches,
   * the bit constants and the final mask comparison together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "billing_address",
      "company", "email", "email_hash", "email_status", "first_name", "first_subscription_date",
      "id_sso", "id_fenteno", "id_tracking", "is_cancelled_subscriber",
      "is_anonymous_subscriber", "is_subscriber", "last_name", "nickname", "phone",
      "registration_date", "registration_origin", "subscriber_type", "subscription_type", "title")

  private val addressAdapter: JsonAdapter<UserServer.Profile.Address> =
      moshi.adapter(UserServer.Profile.Address::class.java, emptySet(), "address")

  private val billingAddressAdapter: JsonAdapter<UserServer.Profile.BillingAddress> =
      moshi.adapter(UserServer.Profile.BillingAddress::class.java, emptySet(), "billingAddress")

  /**
   * The name passed here is that of the first field the adapter serves, yet this one instance
   * reads and writes all 16 String properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "company")

  private val emailStatusAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "emailStatus")

  /**
   * One Boolean adapter serves is_cancelled_subscriber, is_anonymous_subscriber and is_subscriber,
   * and boxing keeps the three flags nullable.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCancelledSubscriber")

  /**
   * The field is volatile so that a constructor found by one thread is visible to others. Two
   * threads racing here each look it up and store an equal result.
   */
  @Volatile
  private var constructorRef: Constructor<UserServer.Profile>? = null

  override fun fromJson(reader: JsonReader): UserServer.Profile {
    var address: UserServer.Profile.Address? = null
    var billingAddress: UserServer.Profile.BillingAddress? = null
    var company: String? = null
    var email: String? = null
    var emailHash: String? = null
    var emailStatus: Int? = null
    var firstName: String? = null
    var firstSubscriptionDate: String? = null
    var idSso: String? = null
    var idFenteno: String? = null
    var idTracking: String? = null
    var isCancelledSubscriber: Boolean? = null
    var isAnonymousSubscriber: Boolean? = null
    var isSubscriber: Boolean? = null
    var lastName: String? = null
    var nickname: String? = null
    var phone: String? = null
    var registrationDate: String? = null
    var registrationOrigin: String? = null
    var subscriberType: String? = null
    var subscriptionType: String? = null
    var title: String? = null
    // All 32 bits start set, but only bits 0 to 21 are used. A key clears its bit whatever value
    // it holds. A repeated key overwrites the earlier value and leaves the mask as it was.
    var mask0 = -1
    reader.beginObject()
    // Keys are handled in whatever order they arrive, and beginObject fails if the input is not a
    // JSON object.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          address = addressAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          billingAddress = billingAddressAdapter.fromJson(reader)
          // 0x0002 is the same Int as 0x00000002. The shorter hex width used up to 0x8000 changes
          // nothing.
          mask0 = mask0 and 0x0002.inv()
        }
        2 -> {
          company = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0004.inv()
        }
        3 -> {
          email = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0008.inv()
        }
        4 -> {
          emailHash = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0010.inv()
        }
        5 -> {
          emailStatus = emailStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0x0020.inv()
        }
        6 -> {
          firstName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0040.inv()
        }
        7 -> {
          firstSubscriptionDate = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0080.inv()
        }
        8 -> {
          idSso = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0100.inv()
        }
        9 -> {
          idFenteno = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0200.inv()
        }
        10 -> {
          idTracking = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0400.inv()
        }
        11 -> {
          isCancelledSubscriber = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x0800.inv()
        }
        12 -> {
          isAnonymousSubscriber = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          isSubscriber = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          lastName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          nickname = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          phone = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00010000.inv()
        }
        17 -> {
          registrationDate = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00020000.inv()
        }
        18 -> {
          registrationOrigin = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00040000.inv()
        }
        19 -> {
          subscriberType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00080000.inv()
        }
        20 -> {
          subscriptionType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00100000.inv()
        }
        21 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00200000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the entire value, nested objects included, so unknown keys never
          // disturb the mask or the fields.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFC00000 is the mask with bits 0 to 21 all cleared, the inverse of 0x003FFFFF. With only
    // "email" and "title" present, only bits 3 and 21 are cleared, so the mask differs. The else
    // branch then runs, and the other 20 parameters take their declared defaults.
    return if (mask0 == 0xFFC00000.toInt()) {
      UserServer.Profile(
        address = address,
        billingAddress = billingAddress,
        company = company,
        email = email,
        emailHash = emailHash,
        emailStatus = emailStatus,
        firstName = firstName,
        firstSubscriptionDate = firstSubscriptionDate,
        idSso = idSso,
        idFenteno = idFenteno,
        idTracking = idTracking,
        isCancelledSubscriber = isCancelledSubscriber,
        isAnonymousSubscriber = isAnonymousSubscriber,
        isSubscriber = isSubscriber,
        lastName = lastName,
        nickname = nickname,
        phone = phone,
        registrationDate = registrationDate,
        registrationOrigin = registrationOrigin,
        subscriberType = subscriberType,
        subscriptionType = subscriptionType,
        title = title
      )
    } else {
      // The type list must equal the constructor's 22 parameter types in declaration order, with
      // boxed Integer and Boolean for emailStatus and the three flags, followed by the primitive
      // int mask and the marker. Any mismatch makes getDeclaredConstructor throw
      // NoSuchMethodException.
      val localConstructor: Constructor<UserServer.Profile> =
          this.constructorRef ?:
              UserServer.Profile::class.java.getDeclaredConstructor(UserServer.Profile.Address::class.java,
              UserServer.Profile.BillingAddress::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
              Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The arguments follow the same order as the type list. mask0 tells the constructor which
      // parameters to replace with their defaults, and the final null fills the marker slot.
      localConstructor.newInstance(
        address,
        billingAddress,
        company,
        email,
        emailHash,
        emailStatus,
        firstName,
        firstSubscriptionDate,
        idSso,
        idFenteno,
        idTracking,
        isCancelledSubscriber,
        isAnonymousSubscriber,
        isSubscriber,
        lastName,
        nickname,
        phone,
        registrationDate,
        registrationOrigin,
        subscriberType,
        subscriptionType,
        title,
        mask0,
        null
      )
    }
  }

  /**
   * The parameter is nullable in the override signature, but a null value throws; wrap the adapter
   * with nullSafe() to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: UserServer.Profile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    // Nested objects are written by the same adapters that fromJson reads them with, so their key
    // names come from those adapters.
    addressAdapter.toJson(writer, value_.address)
    writer.name("billing_address")
    billingAddressAdapter.toJson(writer, value_.billingAddress)
    writer.name("company")
    stringAdapter.toJson(writer, value_.company)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("email_hash")
    stringAdapter.toJson(writer, value_.emailHash)
    writer.name("email_status")
    emailStatusAdapter.toJson(writer, value_.emailStatus)
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("first_subscription_date")
    stringAdapter.toJson(writer, value_.firstSubscriptionDate)
    writer.name("id_sso")
    stringAdapter.toJson(writer, value_.idSso)
    writer.name("id_fenteno")
    stringAdapter.toJson(writer, value_.idFenteno)
    writer.name("id_tracking")
    stringAdapter.toJson(writer, value_.idTracking)
    writer.name("is_cancelled_subscriber")
    booleanAdapter.toJson(writer, value_.isCancelledSubscriber)
    writer.name("is_anonymous_subscriber")
    booleanAdapter.toJson(writer, value_.isAnonymousSubscriber)
    writer.name("is_subscriber")
    booleanAdapter.toJson(writer, value_.isSubscriber)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("nickname")
    stringAdapter.toJson(writer, value_.nickname)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("registration_date")
    stringAdapter.toJson(writer, value_.registrationDate)
    writer.name("registration_origin")
    stringAdapter.toJson(writer, value_.registrationOrigin)
    writer.name("subscriber_type")
    stringAdapter.toJson(writer, value_.subscriberType)
    writer.name("subscription_type")
    stringAdapter.toJson(writer, value_.subscriptionType)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  /**
   * The capacity 40 is the exact length of the result: 21 characters of prefix, 18 of type name
   * and the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UserServer.Profile").append(')') }
}
