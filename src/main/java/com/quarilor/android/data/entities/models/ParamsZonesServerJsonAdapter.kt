/*
 * Reads and writes ParamsZonesServer, which has a single field, for Moshi. fromJson reads the
 * nested layout content through its own adapter when the hyphenated key appears and skips every
 * other key. toJson writes that one key. The reflected defaults constructor is cached in a
 * volatile field across calls.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

public class ParamsZonesServerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ParamsZonesServer>() {
  /**
   * The JSON key has a hyphen and an underscore, unlike the Kotlin property name, so it is matched
   * literally here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("web-hier_layout_content")

  private val nullableWebHierLayoutContentServerAdapter: JsonAdapter<WebHierLayoutContentServer?> =
      moshi.adapter(WebHierLayoutContentServer::class.java, emptySet(), "webHierLayoutContent")

  @Volatile
  private var constructorRef: Constructor<ParamsZonesServer>? = null

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ParamsZonesServer").append(')') }

  public override fun fromJson(reader: JsonReader): ParamsZonesServer {
    var webHierLayoutContent: WebHierLayoutContentServer? = null
    // Bit 0 is cleared only when the key is read. The mask then equals 0xfffffffe and the direct
    // constructor runs; otherwise -1 goes to the defaults constructor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          webHierLayoutContent = nullableWebHierLayoutContentServerAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      // All constructor parameters found, so we can use the fast path
      ParamsZonesServer(
        webHierLayoutContent = webHierLayoutContent
      )
    } else {
      // Some optional parameters are absent, so we need to allocate space for the "defaults mask"
      val localConstructor: Constructor<ParamsZonesServer> = this.constructorRef ?:
          ParamsZonesServer::class.java.getDeclaredConstructor(
              WebHierLayoutContentServer::class.java, Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java).also {
              this.constructorRef = it }
      // The mask lets the constructor apply the null default for the missing field.
      localConstructor.newInstance(
          webHierLayoutContent,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ParamsZonesServer?) {
    // A null input throws here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("web-hier_layout_content")
    nullableWebHierLayoutContentServerAdapter.toJson(writer, value_.webHierLayoutContent)
    writer.endObject()
  }
}
