/*
 * Reads and writes PagerServer for Moshi. fromJson walks the object keys and sends each known key
 * to the shared Int adapter or to the String adapter. It clears that field's bit in a mask and
 * skips unknown keys. If all five keys were seen, it calls the constructor directly; otherwise it
 * reflects the defaults constructor once, caches it, and passes the mask so missing fields fall
 * back to their defaults. toJson writes all five keys in a fixed order.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

public class PagerServerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PagerServer>() {
  /**
   * The position of each name is the index that selectName returns, so this order must stay
   * aligned with the when branches 0 to 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nb", "nbpg", "pagerId", "pg",
      "pgsize")

  /**
   * One nullable Int adapter serves nb, nbpg, pg and pgsize.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "nb")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pagerId")

  @Volatile
  private var constructorRef: Constructor<PagerServer>? = null

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PagerServer").append(')') }

  public override fun fromJson(reader: JsonReader): PagerServer {
    var nb: Int? = null
    var nbpg: Int? = null
    var pagerId: String? = null
    var pg: Int? = null
    var pgsize: Int? = null
    // Bits 0 to 4 track nb, nbpg, pagerId, pg and pgsize in that order; a bit is cleared when its
    // key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nb = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          nbpg = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          pagerId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          pg = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          pgsize = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all five bits cleared the mask is 0xffffffe0. If pgsize is absent, bit 4 stays set,
    // giving 0xfffffff0, and the defaults constructor runs.
    return if (mask0 == 0xffffffe0.toInt()) {
      // All constructor parameters found, so we can use the fast path
      PagerServer(
        nb = nb,
        nbpg = nbpg,
        pagerId = pagerId,
        pg = pg,
        pgsize = pgsize
      )
    } else {
      // Some optional parameters are absent, so we need to allocate space for the "defaults mask"
      val localConstructor: Constructor<PagerServer> = this.constructorRef ?:
          PagerServer::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
              Int::class.javaObjectType, Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java).also {
              this.constructorRef = it }
      // The arguments follow the parameter types looked up above, then the mask and a null marker.
      localConstructor.newInstance(
          nb,
          nbpg,
          pagerId,
          pg,
          pgsize,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PagerServer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nb")
    nullableIntAdapter.toJson(writer, value_.nb)
    writer.name("nbpg")
    nullableIntAdapter.toJson(writer, value_.nbpg)
    writer.name("pagerId")
    nullableStringAdapter.toJson(writer, value_.pagerId)
    writer.name("pg")
    nullableIntAdapter.toJson(writer, value_.pg)
    writer.name("pgsize")
    nullableIntAdapter.toJson(writer, value_.pgsize)
    writer.endObject()
  }
}
