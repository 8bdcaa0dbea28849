/*
 * Converts TokenServer to and from JSON objects keyed "access_token", "expires_in",
 * "refresh_token" and "token_type". The three string properties share one nullable string adapter,
 * and expiresIn uses a nullable integer adapter. fromJson skips unknown keys and clears one mask
 * bit per key found. It builds the object directly when all four keys appeared, otherwise through
 * a cached reflective constructor that fills in defaults. toJson writes all four keys in that
 * order.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [TokenServer].
 */
class TokenServerJsonAdapter(moshi: Moshi) : JsonAdapter<TokenServer>() {
    /**
     * selectName returns the position in this list, so indexes 0 to 3 must stay aligned with the
     * when branches and with mask bits 0 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "expires_in",
        "refresh_token", "token_type")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "accessToken"
    )

    /**
     * Requesting the boxed Integer type gives an adapter that accepts a JSON null for expires_in,
     * which the primitive int adapter would reject.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "expiresIn"
    )

    @Volatile
    private var constructorRef: Constructor<TokenServer>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TokenServer").append(')')
    }

    override fun fromJson(reader: JsonReader): TokenServer {
        var accessToken: String? = null
        var expiresIn: Int? = null
        var refreshToken: String? = null
        var tokenType: String? = null
        var mask0 = -1
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one and its mask bit is
        // simply cleared again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accessToken = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    expiresIn = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    refreshToken = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    tokenType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark properties absent from the JSON; those use their defaults.
        return if (mask0 == 0xfffffff0.toInt()) {
            TokenServer(
                accessToken = accessToken,
                expiresIn = expiresIn,
                refreshToken = refreshToken,
                tokenType = tokenType
            )
        } else {
            // Example: a response without "refresh_token" ends with mask0 = 0xfffffff4; bit 2 is
            // still set, so refreshToken takes its default of null. The parameter types list
            // Integer for expiresIn to match the nullable property, followed by the int mask and
            // the marker.
            val localConstructor: Constructor<TokenServer> = this.constructorRef ?:
                TokenServer::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(
                accessToken,
                expiresIn,
                refreshToken,
                tokenType,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TokenServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("expires_in")
        integerAdapter.toJson(writer, value.expiresIn)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("token_type")
        stringAdapter.toJson(writer, value.tokenType)
        writer.endObject()
    }
}
