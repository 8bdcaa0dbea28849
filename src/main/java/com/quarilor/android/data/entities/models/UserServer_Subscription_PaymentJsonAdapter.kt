/*
 * Converts UserServer.Subscription.Payment to and from a JSON object with the keys
 * card_expiration, last_status, mode, next_amount and next_date. The four string fields share one
 * String adapter, and next_amount uses a boxed Double adapter. Reading clears a mask bit for each
 * key seen. With all five keys present the primary constructor is used; otherwise a cached
 * reflected constructor taking the mask fills the missing fields from their defaults. Writing
 * emits the five keys in table order.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserServer_Subscription_PaymentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserServer.Subscription.Payment>() {

    private val options: JsonReader.Options = JsonReader.Options.of("card_expiration", "last_status", "mode", "next_amount", "next_date")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cardExpiration")

    /**
     * javaObjectType asks for java.lang.Double rather than the primitive double, so a JSON null
     * can be read into nextAmount.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "nextAmount")

    @Volatile
    private var constructorRef: Constructor<UserServer.Subscription.Payment>? = null

    override fun toString(): String {
        return buildString(53) {
            append("GeneratedJsonAdapter(").append("UserServer.Subscription.Payment").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): UserServer.Subscription.Payment {
        reader.beginObject()
        var cardExpiration: String? = null
        var lastStatus: String? = null
        var mode: String? = null
        var nextAmount: Double? = null
        var nextDate: String? = null
        // Bits 0 to 4 track the five keys. A bit still set after the loop marks a field left to
        // its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cardExpiration = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    lastStatus = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    mode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    nextAmount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    nextDate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE0 has only the low five bits cleared, meaning every key appeared. Example: if
        // only mode and next_amount arrive, bits 2 and 3 are cleared and the mask is 0xFFFFFFF3.
        // The reflective path then runs with bits 0, 1 and 4 set, so cardExpiration, lastStatus
        // and nextDate take their defaults.
        if (mask0 == 0xFFFFFFE0.toInt()) {
            return UserServer.Subscription.Payment(cardExpiration, lastStatus, mode, nextAmount, nextDate)
        } else {
            // Missing fields are filled with their defaults through the synthetic default constructor
            val localConstructor: Constructor<UserServer.Subscription.Payment> = this.constructorRef ?:
            UserServer.Subscription.Payment::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                    Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(cardExpiration, lastStatus, mode, nextAmount, nextDate, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserServer.Subscription.Payment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card_expiration")
        stringAdapter.toJson(writer, value_.cardExpiration)
        writer.name("last_status")
        stringAdapter.toJson(writer, value_.lastStatus)
        writer.name("mode")
        stringAdapter.toJson(writer, value_.mode)
        writer.name("next_amount")
        nullableDoubleAdapter.toJson(writer, value_.nextAmount)
        writer.name("next_date")
        stringAdapter.toJson(writer, value_.nextDate)
        writer.endObject()
    }
}
