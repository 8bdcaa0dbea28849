/*
 * Maps the single JSON key pageId to SmartServer.pageId, a map from strings to boxed Long values,
 * through a delegate adapter obtained from Moshi. fromJson calls the primary constructor when
 * pageId was present. Otherwise it calls the cached reflective default-arguments constructor.
 * toJson always writes pageId.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.Types as PermissionUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated json adapter for SmartServer
 */
class SmartServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SmartServer>() {

    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "pageId"
    )

    /**
     * Long::class.javaObjectType makes the map values java.lang.Long, which matches the generic
     * Map<String, Long>.
     */
    private val nullableMapOfStringLAdapter: JsonAdapter<Map<String, Long>?> = moshi.adapter(
        PermissionUtils.newParameterizedType(
            Map::class.java,
            String::class.java,
            Long::class.javaObjectType
        ),
        emptySet(),
        "pageId"
    )

    /**
     * Resolved the first time a read lacks pageId and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<SmartServer>? = null

    override fun fromJson(reader: JsonReader): SmartServer {
        var pageId: Map<String, Long>? = null
        // Bit 0 tracks pageId. It stays set only when the key never appears.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pageId = nullableMapOfStringLAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With a single property, 0xfffffffe means pageId was read. For {} the mask stays at -1,
        // so the synthetic constructor sees bit 0 set and applies the declared null default.
        return if (mask0 == 0xfffffffe.toInt()) {
            SmartServer(
                pageId = pageId
            )
        } else {
            // The parameters are the Map property, the int mask, and the DefaultConstructorMarker,
            // which is passed as null.
            val constructorRef = constructorRef ?:  SmartServer::class.java.getDeclaredConstructor(
                        Map::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            constructorRef.newInstance(
                pageId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SmartServer?) {
        // A null value is refused with IllegalArgumentException.
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("pageId")
        nullableMapOfStringLAdapter.toJson(writer, value_.pageId)

        writer.endObject()
    }

    /**
     * 33 = 21 + 11 + 1, the length of GeneratedJsonAdapter(SmartServer).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SmartServer").append(')')
    }
}
