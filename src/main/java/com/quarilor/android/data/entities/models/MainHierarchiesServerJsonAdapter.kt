/*
 * Reads and writes a MainHierarchiesServer as a JSON object with the single key www0f. A read that
 * finds the key calls the one-argument constructor. A read without it falls back to the Kotlin
 * defaults constructor, which is looked up by reflection once and cached in constructorCache.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MainHierarchiesServerJsonAdapter(moshi: Moshi) : JsonAdapter<MainHierarchiesServer>() {

    private val options: JsonReader.Options = JsonReader.Options.of("www0f")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "www0f")

    @Volatile
    private var constructorCache: Constructor<MainHierarchiesServer>? = null

    override fun fromJson(reader: JsonReader): MainHierarchiesServer {
        // Holds the www0f value and stays null if the key never appears.
        var hierarchyName: String? = null
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    hierarchyName = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 was cleared, so www0f was present. An empty object {} keeps
        // 0xffffffff, and the reflective call gets mask bit 0 set, so the parameter default is
        // used.
        if (mask == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MainHierarchiesServer(hierarchyName)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val constructor = this.constructorCache ?: MainHierarchiesServer::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            return constructor.newInstance(hierarchyName, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MainHierarchiesServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("www0f")
        this.stringAdapter.toJson(writer, value.www0f)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 = 21 for the prefix, 21 for the class name and 1 for the closing parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("MainHierarchiesServer").append(')')
        }
    }
}
