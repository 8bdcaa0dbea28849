/*
 * Converts CacheServer to and from a JSON object with Moshi, reading only the enabled key and
 * skipping all others. The mask records whether enabled appeared. If it did, the plain constructor
 * runs; if not, a cached reflective defaults constructor applies the property's default.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [CacheServer].
 */
@Suppress("ConstructorParameterNaming")
class CacheServerJsonAdapter(moshi: Moshi) : JsonAdapter<CacheServer>() {

    private val options: JsonReader.Options = JsonReader.Options.of("enabled")

    /**
     * javaObjectType asks for the boxed Boolean so a null value can pass through.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    @Volatile
    private var constructorRef: Constructor<CacheServer>? = null

    override fun fromJson(reader: JsonReader): CacheServer? {
        reader.beginObject()
        var enabled: Boolean? = null
        // A bit still set in mask marks a property absent from the JSON; it takes its default.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> Unit
            }
        }
        reader.endObject()

        // 0x1.inv() means the single bit was cleared: {"enabled":true} takes the plain path, while
        // {} leaves mask at -1 and goes through the defaults constructor.
        return if (mask == 0x1.inv()) {
            CacheServer(enabled)
        } else {
            val ctor = constructorRef ?: CacheServer::class.java
                .getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    kotlin.jvm.internal.DefaultConstructorMarker::class.java,
                )
                .also { constructorRef = it }
            ctor.newInstance(enabled, mask, null)
        }
    }

    /**
     * Throws on null instead of writing null; otherwise it always writes the enabled key.
     */
    override fun toJson(writer: JsonWriter, value: CacheServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CacheServer)"
}
