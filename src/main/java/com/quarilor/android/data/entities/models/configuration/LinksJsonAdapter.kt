/*
 * Converts between a JSON object and Links. fromJson matches each key against options by index,
 * reads the value with one shared string adapter and records in a bit mask which keys appeared. It
 * then builds the result with the plain constructor or with the defaults constructor, which is
 * kept in constructorRef after its first lookup. toJson writes all five keys in a fixed order.
 */
package com.quarilor.android.data.entities.models.configuration

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Links>() {

    /**
     * Positions 0 to 4 here are the branch numbers in fromJson, so reordering this list alone
     * would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "mentions-legales",
        "policy",
        "cgu",
        "cgv",
        "account-deletion"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "mentionsLegales"
    )

    /**
     * Volatile so that a constructor stored by one thread is seen by others; threads that race
     * here only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Links>? = null

    override fun fromJson(reader: JsonReader): Links {
        var mentionsLegales: String? = null
        var policy: String? = null
        var cgu: String? = null
        var cgv: String? = null
        var accountDeletion: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key gives -1 and is skipped with its value. A repeated key overwrites
            // the earlier value, and its bit stays cleared.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null still counts as present: the property becomes null and bit 0 is
                    // cleared.
                    mentionsLegales = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    policy = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    cgu = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    cgv = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    accountDeletion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing bits 0 to 4 of -1 gives -32, so this holds only when all five keys appeared.
        if (mask0 == -32) {
            return Links(
                mentionsLegales, policy, cgu, cgv, accountDeletion
            )
        }
        // Missing properties are filled in by the constructor's default values
        val localConstructor: Constructor<Links> = this.constructorRef
            ?: Links::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Each bit still set makes the constructor use that property's default. For example, JSON
        // with only policy and cgu gives -7, so mentionsLegales, cgv and accountDeletion take
        // their null defaults. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            mentionsLegales, policy, cgu, cgv, accountDeletion, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: Links?) {
        // A null Links is rejected rather than written as a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mentions-legales")
        nullableStringAdapter.toJson(writer, value.mentionsLegales)
        writer.name("policy")
        nullableStringAdapter.toJson(writer, value.policy)
        writer.name("cgu")
        nullableStringAdapter.toJson(writer, value.cgu)
        writer.name("cgv")
        nullableStringAdapter.toJson(writer, value.cgv)
        writer.name("account-deletion")
        nullableStringAdapter.toJson(writer, value.accountDeletion)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 27 is the exact text length: 21 for the prefix, 5 for the name and 1 for
        // the closing parenthesis.
        return buildString(27) {
            append("GeneratedJsonAdapter(").append("Links").append(')')
        }
    }
}
