package com.quarilor.android.data.entities.models

import com.squareup.moshi.Types as PermissionUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KeywordServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KeywordServer>() {
    /**
     * The position in this list is the index matched by the when branches in fromJson, so the
     * order must stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dictionary", "family", "label",
            "slug", "variants")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "dictionary")

    private val listOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(PermissionUtils.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "variants")

    /**
     * The synthetic constructor is cached here and is volatile so other threads see it once it is
     * set. Two threads racing only look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<KeywordServer>? = null

    /**
     * A capacity of 35 is the exact length of "GeneratedJsonAdapter(KeywordServer)".
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("KeywordServer").append(')') }

    override fun fromJson(reader: JsonReader): KeywordServer {
        var dictionary: String? = null
        var family: String? = null
        var label: String? = null
        var slug: String? = null
        var variants: List<String>? = null

        // It starts with every bit set, and each key read clears its own bit, so the bits still
        // set mark the parameters that take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed too, or the next selectName would read it as a
                    // name.
                    reader.skipValue()
                }
                0 -> {
                    // Read the value into a local field
                    dictionary = stringAdapter.fromJson(reader)
                    // And unset the bit in mask0 corresponding to this property's index
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // Read the value into a local field
                    family = stringAdapter.fromJson(reader)
                    // And unset the bit in mask0 corresponding to this property's index
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    // Read the value into a local field
                    label = stringAdapter.fromJson(reader)
                    // And unset the bit in mask0 corresponding to this property's index
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    // Read the value into a local field
                    slug = stringAdapter.fromJson(reader)
                    // And unset the bit in mask0 corresponding to this property's index
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    // Read the value into a local field
                    variants = listOfStringAdapter.fromJson(reader)
                    // And unset the bit in mask0 corresponding to this property's index
                    mask0 = mask0 and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // Clearing the low five bits means all five keys appeared, even if a value was JSON null.
        // If only label arrived, mask0 is 0xFFFFFFFB and the other four take their defaults.
        return if (mask0 == 0xFFFFFFE0.toInt()) {
            // All properties were read, so the primary constructor can be used
            KeywordServer(dictionary, family, label, slug, variants)
        } else {
            // Some properties are missing, so the synthetic constructor
            // fills in their defaults
            val localConstructor: Constructor<KeywordServer> = this.constructorRef ?:
                KeywordServer::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // The trailing null fills the marker parameter that sets the synthetic constructor's
            // signature apart from the primary one.
            localConstructor.newInstance(dictionary, family, label, slug, variants, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: KeywordServer?) {
        if (value_ == null) {
            // Null is refused here rather than written; callers that need null output wrap this
            // adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dictionary")
        stringAdapter.toJson(writer, value_.dictionary)
        writer.name("family")
        stringAdapter.toJson(writer, value_.family)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("variants")
        listOfStringAdapter.toJson(writer, value_.variants)
        writer.endObject()
    }
}
