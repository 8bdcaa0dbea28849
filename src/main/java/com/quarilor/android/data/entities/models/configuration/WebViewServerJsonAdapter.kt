package com.quarilor.android.data.entities.models.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * This file is @Generated. You should not modify it.
 */
class WebViewServerJsonAdapter(moshi: Moshi) : JsonAdapter<WebViewServer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("baseUrl",
      "templateUrl", "template")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "baseUrl")

  public override fun toString(): String = "GeneratedJsonAdapter(WebViewServer)"

  @Volatile
  private var cachedConstructor: Constructor<WebViewServer>? = null

  public override fun fromJson(reader: JsonReader): WebViewServer {
    var baseUrl: String? = null
    var templateUrl: String? = null
    var template: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          baseUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          templateUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          template = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0b11111111_11111111_11111111_11111000.toInt()) {
      return WebViewServer(
          baseUrl = baseUrl,
          templateUrl = templateUrl,
          template = template
      )
    }
    else {
      val localConstructor: Constructor<WebViewServer> = this.cachedConstructor ?:
          WebViewServer::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      return localConstructor.newInstance(
          baseUrl,
          templateUrl,
          template,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: WebViewServer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("baseUrl")
    nullableStringAdapter.toJson(writer, value_.baseUrl)
    writer.name("templateUrl")
    nullableStringAdapter.toJson(writer, value_.templateUrl)
    writer.name("template")
    nullableStringAdapter.toJson(writer, value_.template)
    writer.endObject()
  }
}
