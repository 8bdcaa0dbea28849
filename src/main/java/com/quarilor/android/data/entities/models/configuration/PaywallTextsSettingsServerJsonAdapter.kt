package com.quarilor.android.data.entities.models.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Maps PaywallTextsSettingsServer to a JSON object with the keys title, button and
 * fentenoPlacementId. One String adapter serves all three.
 */
class PaywallTextsSettingsServerJsonAdapter(moshi: Moshi) : JsonAdapter<PaywallTextsSettingsServer>() {
    /**
     * Holds the defaults constructor once it has been looked up. Two threads racing here only
     * repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PaywallTextsSettingsServer>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("title",
            "button",
            "fentenoPlacementId")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The capacity is the exact length: 21 for the prefix, 26 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("PaywallTextsSettingsServer").append(')')
    }

    override fun fromJson(reader: JsonReader): PaywallTextsSettingsServer {
        var title: String? = null
        var button: String? = null
        var fentenoPlacementId: String? = null
        // Bit 0 is title, bit 1 is button and bit 2 is fentenoPlacementId. A set bit means the
        // property takes its default, and reading a key clears its bit. When all three are read,
        // -1 and ~7 gives -8.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. Its bit is already clear, so the mask
            // is unchanged.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    button = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    fentenoPlacementId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown keys are dropped with their values, so extra server fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }

        }
        reader.endObject()
        // Every property was read: primary constructor, otherwise the defaults constructor fills the missing ones
        if (mask0 == -8) {
            return PaywallTextsSettingsServer(title = title,
                    button = button,
                    fentenoPlacementId = fentenoPlacementId)
        } else {
            // For example, if only title was present, mask0 is -1 and ~1 = -2. Bits 1 and 2 stay
            // set, so button and fentenoPlacementId take their defaults.
            val localConstructor: Constructor<PaywallTextsSettingsServer> = this.constructorRef
                    ?: PaywallTextsSettingsServer::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(title, button, fentenoPlacementId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PaywallTextsSettingsServer?) {
        // A null value is rejected rather than written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("button")
        stringAdapter.toJson(writer, value.button)
        writer.name("fentenoPlacementId")
        stringAdapter.toJson(writer, value.fentenoPlacementId)
        writer.endObject()
    }
}
