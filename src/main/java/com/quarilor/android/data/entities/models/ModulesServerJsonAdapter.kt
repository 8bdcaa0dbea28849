/*
 * Reads and writes ModulesServer for Moshi. fromJson matches each key to one of the two list
 * adapters, clears that field's bit in a mask, and skips unknown keys. If both keys appeared, it
 * calls the constructor directly; otherwise it uses the cached reflected defaults constructor and
 * passes it the mask. toJson writes both keys in a fixed order.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

public class ModulesServerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ModulesServer>() {
  /**
   * The indexes 0 for authors and 1 for keywords are what the when branches in fromJson match on,
   * so this order must stay aligned with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authors", "keywords")

  private val nullableListOfAuthorServerAdapter: JsonAdapter<List<AuthorServer>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AuthorServer::class.java),
      emptySet(), "authors")

  private val nullableListOfKeywordServerAdapter: JsonAdapter<List<KeywordServer>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KeywordServer::class.java),
      emptySet(), "keywords")

  @Volatile
  private var constructorRef: Constructor<ModulesServer>? = null

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ModulesServer").append(')') }

  public override fun fromJson(reader: JsonReader): ModulesServer {
    var authors: List<AuthorServer>? = null
    var keywords: List<KeywordServer>? = null
    // Bit 0 is cleared when authors is read and bit 1 when keywords is read, even if the JSON
    // value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          authors = nullableListOfAuthorServerAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          keywords = nullableListOfKeywordServerAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both keys read the mask is 0xfffffffc; with only authors it stays 0xfffffffe, and
    // keywords takes its null default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All constructor parameters found, so we can use the fast path
      ModulesServer(
        authors = authors,
        keywords = keywords
      )
    } else {
      // Some optional parameters are absent, so we need to allocate space for the "defaults mask"
      val localConstructor: Constructor<ModulesServer> = this.constructorRef ?:
          ModulesServer::class.java.getDeclaredConstructor(List::class.java, List::class.java,
              Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
              // Racing threads may each look up and store the constructor; either result can be
              // used.
              this.constructorRef = it }
      localConstructor.newInstance(
          authors,
          keywords,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ModulesServer?) {
    // A null value is rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authors")
    nullableListOfAuthorServerAdapter.toJson(writer, value_.authors)
    writer.name("keywords")
    nullableListOfKeywordServerAdapter.toJson(writer, value_.keywords)
    writer.endObject()
  }
}
