/*
 * Converts between a JSON object and PaywallTextsServer. Each of the two keys is passed to the
 * adapter that Moshi supplies for PaywallTextsSettingsServer. A two-bit mask records which keys
 * appeared, and it selects either the plain constructor or the defaults constructor, which is
 * cached in constructorRef.
 */
package com.quarilor.android.data.entities.models.configuration

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaywallTextsServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaywallTextsServer>() {

    /**
     * Index 0 maps to stickyPaywall and index 1 to webviewPaywall in fromJson's branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "stickyPaywall",
        "webviewPaywall"
    )

    /**
     * One nested adapter is shared by both properties, so the inner object's fields are read and
     * written there, not here.
     */
    private val nullableSettingsServerAdapter = moshi.adapter<PaywallTextsSettingsServer?>(
        PaywallTextsSettingsServer::class.java, emptySet(), "stickyPaywall"
    )

    @Volatile
    private var constructorRef: Constructor<PaywallTextsServer>? = null

    override fun fromJson(reader: JsonReader): PaywallTextsServer {
        var stickyPaywall: PaywallTextsSettingsServer? = null
        var webviewPaywall: PaywallTextsSettingsServer? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped with its whole value, nested objects
            // included.
            when (reader.selectName(options)) {
                0 -> {
                    stickyPaywall = nullableSettingsServerAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    webviewPaywall = nullableSettingsServerAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with bits 0 and 1 cleared is -4, so this path needs both keys to appear.
        if (mask0 == -4) {
            return PaywallTextsServer(
                stickyPaywall, webviewPaywall
            )
        }
        // Missing properties are filled in by the constructor's default values
        val localConstructor: Constructor<PaywallTextsServer> = this.constructorRef
            ?: PaywallTextsServer::class.java.getDeclaredConstructor(
                PaywallTextsSettingsServer::class.java, PaywallTextsSettingsServer::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For example, JSON with only webviewPaywall gives -3. Bit 0 stays set, so stickyPaywall
        // takes its null default; the final null fills the marker parameter.
        return localConstructor.newInstance(
            stickyPaywall, webviewPaywall, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: PaywallTextsServer?) {
        // A null PaywallTextsServer throws rather than being written as null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stickyPaywall")
        nullableSettingsServerAdapter.toJson(writer, value.stickyPaywall)
        writer.name("webviewPaywall")
        nullableSettingsServerAdapter.toJson(writer, value.webviewPaywall)
        writer.endObject()
    }

    override fun toString(): String {
        // 40 is 21 for the prefix, 18 for the name and 1 for the closing parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("PaywallTextsServer").append(')')
        }
    }
}
