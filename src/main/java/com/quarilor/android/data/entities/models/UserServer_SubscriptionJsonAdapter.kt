/*
 * Converts UserServer.Subscription to and from a JSON object with the keys code, description,
 * end_date, label, pack, payment, start_date and type. Reading matches each key against a fixed
 * options table and hands its value either to one shared String adapter or to the Payment adapter.
 * Each key it sees clears one bit of a mask. When all eight keys were seen, the primary
 * constructor is called. Otherwise a constructor taking a trailing mask is found by reflection and
 * cached, and it fills the absent parameters from the class defaults. Writing emits all eight keys
 * in the same order as the table.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserServer_SubscriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserServer.Subscription>() {

    /**
     * The position of each name here is both the case number fromJson switches on and the mask bit
     * that case clears, so reordering names means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "description", "end_date", "label", "pack", "payment", "start_date", "type")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    private val paymentAdapter: JsonAdapter<UserServer.Subscription.Payment?> = moshi.adapter(UserServer.Subscription.Payment::class.java,
            emptySet(), "payment")

    @Volatile
    private var constructorRef: Constructor<UserServer.Subscription>? = null

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("UserServer.Subscription").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): UserServer.Subscription {
        reader.beginObject()
        var code: String? = null
        var description: String? = null
        var end_date: String? = null
        var label: String? = null
        var pack: String? = null
        var payment: UserServer.Subscription.Payment? = null
        var start_date: String? = null
        var type: String? = null
        // Starts with every bit set. Reading the key at options index i clears bit i, so after the
        // loop a set bit among bits 0 to 7 marks a key that never appeared. A repeated key
        // overwrites the earlier value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra server fields
                    // do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    end_date = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    label = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    pack = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    payment = paymentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    start_date = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xFFFFFF00.toInt()) {
            return UserServer.Subscription(code, description, end_date, label, pack, payment, start_date, type)
        } else {
            // Missing fields are filled with their defaults through the synthetic default constructor
            val localConstructor: Constructor<UserServer.Subscription> = this.constructorRef ?:
            UserServer.Subscription::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, UserServer.Subscription.Payment::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: for an object holding only code and type, bits 0 and 7 are cleared and
            // mask0 is 0xFFFFFF7E. Bits 1 to 6 stay set, so description through start_date take
            // their declared defaults. The trailing null fills the marker parameter.
            return localConstructor.newInstance(code, description, end_date, label, pack, payment, start_date, type, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserServer.Subscription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("end_date")
        stringAdapter.toJson(writer, value_.endDate)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("pack")
        stringAdapter.toJson(writer, value_.pack)
        writer.name("payment")
        paymentAdapter.toJson(writer, value_.payment)
        writer.name("start_date")
        stringAdapter.toJson(writer, value_.startDate)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
