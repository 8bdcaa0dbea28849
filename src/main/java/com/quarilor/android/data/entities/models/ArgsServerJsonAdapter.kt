/*
 * Converts between JSON objects and ArgsServer for Moshi. fromJson reads keys in any order and
 * matches each against a fixed option table. The index it gets picks the delegate adapter, the
 * local variable and one bit of an int mask that records which keys appeared. If every key was
 * seen, the mask lets it call the Kotlin constructor directly. Otherwise it uses a defaults
 * constructor that is found by reflection once and then reused through constructorRef. toJson
 * walks the properties in the same key order and writes each with the same delegate adapters.
 */
package com.quarilor.android.data.entities.models

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types as PermissionUtils

class ArgsServerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArgsServer>() {
  /**
   * Option index N ties to mask bit N in fromJson and to the N-th constructor argument, so entries
   * must keep this order: "request" is index and bit 0, and "path" is index and bit 24. Adding a
   * key needs a new index, a new bit and a new full-mask constant.
   */
  private val options: Options = Options.of("request", "title", "mode",
      "placement", "placementType", "targetType", "target", "bgColor",
      "titleFgColor", "textFgColor", "cache", "display", "elementDisplay", "max", "items",
      "formatId", "frontImageUrl", "editionCode", "image", "context", "suggestions", "content", "height", "pos", "path")

  /**
   * One nullable String adapter serves all 18 string properties; the last argument only names the
   * property for Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "request")

  /**
   * The boxed Integer type matches the nullable Int? properties; this one adapter is shared by
   * placementType, max and height.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "taboolaPlacementType")

  private val cacheServerAdapter: JsonAdapter<CacheServer?> =
      moshi.adapter(CacheServer::class.java, emptySet(), "cache")

  /**
   * PermissionUtils.newParameterizedType builds the type List<ItemServer>, so Moshi returns a list
   * adapter that decodes each element with the ItemServer adapter; suggestions below is built the
   * same way.
   */
  private val itemsAdapter: JsonAdapter<List<ItemServer>?> =
      moshi.adapter(PermissionUtils.newParameterizedType(List::class.java, ItemServer::class.java), emptySet(), "items")

  private val formatIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "formatId")

  private val suggestionsAdapter: JsonAdapter<List<Suggestions>?> =
      moshi.adapter(PermissionUtils.newParameterizedType(List::class.java, Suggestions::class.java), emptySet(), "suggestions")


  @Volatile
  private var constructorRef: Constructor<ArgsServer>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ArgsServer").append(')') }

  /**
   * Each local starts null and stays null unless its key appears, which matches the null default
   * of every ArgsServer parameter. Unknown keys are skipped. A repeated key overwrites the earlier
   * value, and its mask bit simply stays cleared. For {} no bit is cleared, so the defaults
   * constructor runs with every value null.
   */
  override fun fromJson(reader: JsonReader): ArgsServer {
    var request: String? = null
    var title: String? = null
    var taboolaMode: String? = null
    var taboolaPlacement: String? = null
    var taboolaPlacementType: Int? = null
    var targetType: String? = null
    var target: String? = null
    var bgColor: String? = null
    var titleFgColor: String? = null
    var textFgColor: String? = null
    var cache: CacheServer? = null
    var display: String? = null
    var elementDisplay: String? = null
    var max: Int? = null
    var items: List<ItemServer>? = null
    var formatId: Long? = null
    var frontImageUrl: String? = null
    var editionCode: String? = null
    var image: String? = null
    var context: String? = null
    var suggestions: List<Suggestions>? = null
    var content: String? = null
    var height: Int? = null
    var pos: String? = null
    var path: String? = null
    // A cleared bit marks a property read from JSON; set bits fall back to constructor defaults
    var mask = 0xFFFFFFFF.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returns -1 for a name outside options. Both the name and its whole value,
          // including any nested object or array, must be skipped to keep the reader on the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          request = stringAdapter.fromJson(reader)
          // Clearing bit 0 turns 0xFFFFFFFF into 0xFFFFFFFE. Reading "title" next clears bit 1
          // with 0xFFFFFFFD, giving 0xFFFFFFFC. Each later case clears the bit equal to its option
          // index.
          mask = mask and 0xFFFFFFFE.toInt()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFFD.toInt()
        }
        2 -> {
          taboolaMode = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFFB.toInt()
        }
        3 -> {
          taboolaPlacement = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFF7.toInt()
        }
        4 -> {
          taboolaPlacementType = integerAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFEF.toInt()
        }
        5 -> {
          targetType = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFDF.toInt()
        }
        6 -> {
          target = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFBF.toInt()
        }
        7 -> {
          bgColor = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFF7F.toInt()
        }
        8 -> {
          titleFgColor = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFEFF.toInt()
        }
        9 -> {
          textFgColor = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFDFF.toInt()
        }
        10 -> {
          cache = cacheServerAdapter.fromJson(reader)
          mask = mask and 0xFFFFFBFF.toInt()
        }
        11 -> {
          display = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFF7FF.toInt()
        }
        12 -> {
          elementDisplay = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFEFFF.toInt()
        }
        13 -> {
          max = integerAdapter.fromJson(reader)
          mask = mask and 0xFFFFDFFF.toInt()
        }
        14 -> {
          items = itemsAdapter.fromJson(reader)
          mask = mask and 0xFFFFBFFF.toInt()
        }
        15 -> {
          formatId = formatIdAdapter.fromJson(reader)
          mask = mask and 0xFFFF7FFF.toInt()
        }
        16 -> {
          frontImageUrl = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFEFFFF.toInt()
        }
        17 -> {
          editionCode = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFDFFFF.toInt()
        }
        18 -> {
          image = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFBFFFF.toInt()
        }
        19 -> {
          context = stringAdapter.fromJson(reader)
          mask = mask and 0xFFF7FFFF.toInt()
        }
        20 -> {
          suggestions = suggestionsAdapter.fromJson(reader)
          mask = mask and 0xFFEFFFFF.toInt()
        }
        21 -> {
          content = stringAdapter.fromJson(reader)
          mask = mask and 0xFFDFFFFF.toInt()
        }
        22 -> {
          height = integerAdapter.fromJson(reader)
          mask = mask and 0xFFBFFFFF.toInt()
        }
        23 -> {
          pos = stringAdapter.fromJson(reader)
          mask = mask and 0xFF7FFFFF.toInt()
        }
        24 -> {
          path = stringAdapter.fromJson(reader)
          mask = mask and 0xFEFFFFFF.toInt()
        }
      }
    }
    reader.endObject()
    // 0xFE000000 is what remains when bits 0 through 24, one per key, are all cleared and the
    // unused top seven bits stay set; reaching it means all 25 keys appeared. Because every
    // default is null, both branches build the same object from the same values. The branch only
    // decides whether reflection is needed.
    return if (mask == 0xFE000000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ArgsServer(
          request = request,
          title = title,
          taboolaMode = taboolaMode,
          taboolaPlacement = taboolaPlacement,
          taboolaPlacementType = taboolaPlacementType,
          targetType = targetType,
          target = target,
          bgColor = bgColor,
          titleFgColor = titleFgColor,
          textFgColor = textFgColor,
          cache = cache,
          display = display,
          elementDisplay = elementDisplay,
          max = max,
          items = items,
          formatId = formatId,
          frontImageUrl = frontImageUrl,
          editionCode = editionCode,
          image = image,
          context = context,
          suggestions = suggestions,
          content = content,
          height = height,
          pos = pos,
          path = path
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily cached)
      @Suppress("UNCHECKED_CAST")
      val constructor = this.constructorRef ?:
          ArgsServer::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              CacheServer::class.java, String::class.java, String::class.java,
              Int::class.javaObjectType, List::class.java, Long::class.javaObjectType,
              String::class.java, String::class.java, String::class.java, String::class.java,
              List::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also {
          // Stored only after a successful lookup. getDeclaredConstructor throws
          // NoSuchMethodException if the parameter list above stops matching ArgsServer. The types
          // must therefore follow the property order, then the int mask and the marker class.
          this.constructorRef = it
        }
      // Kotlin's defaults constructor treats each set bit in mask as "use the default" for the
      // parameter at that position. Absent keys therefore get ArgsServer's null default rather
      // than the local variable. The trailing null fills the marker parameter.
      constructor.newInstance(
          /* request = */request,
	/* title = */title,
	/* taboolaMode = */taboolaMode,
	/* taboolaPlacement = */taboolaPlacement,
	/* taboolaPlacementType = */taboolaPlacementType,
	/* targetType = */targetType,
	/* target = */target,
	/* bgColor = */bgColor,
	/* titleFgColor = */titleFgColor,
	/* textFgColor = */textFgColor,
	/* cache = */cache,
	/* display = */display,
	/* elementDisplay = */elementDisplay,
	/* max = */max,
	/* items = */items,
	/* formatId = */formatId,
	/* frontImageUrl = */frontImageUrl,
	/* editionCode = */editionCode,
	/* image = */image,
	/* context = */context,
	/* suggestions = */suggestions,
	/* content = */content,
	/* height = */height,
	/* pos = */pos,
	/* path = */path,
	/* mask = */mask,
          null)
    }
  }

  /**
   * Writes all 25 keys in option order, handing each value to the adapter used when reading, so
   * fromJson can read the output back. Whether keys with null values appear depends on the
   * writer's serializeNulls setting. A null ArgsServer is rejected rather than written as JSON
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: ArgsServer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("request")
    stringAdapter.toJson(writer, value_.request)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("mode")
    stringAdapter.toJson(writer, value_.taboolaMode)
    writer.name("placement")
    stringAdapter.toJson(writer, value_.taboolaPlacement)
    writer.name("placementType")
    integerAdapter.toJson(writer, value_.taboolaPlacementType)
    writer.name("targetType")
    stringAdapter.toJson(writer, value_.targetType)
    writer.name("target")
    stringAdapter.toJson(writer, value_.target)
    writer.name("bgColor")
    stringAdapter.toJson(writer, value_.bgColor)
    writer.name("titleFgColor")
    stringAdapter.toJson(writer, value_.titleFgColor)
    writer.name("textFgColor")
    stringAdapter.toJson(writer, value_.textFgColor)
    writer.name("cache")
    cacheServerAdapter.toJson(writer, value_.cache)
    writer.name("display")
    stringAdapter.toJson(writer, value_.display)
    writer.name("elementDisplay")
    stringAdapter.toJson(writer, value_.elementDisplay)
    writer.name("max")
    integerAdapter.toJson(writer, value_.max)
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.name("formatId")
    formatIdAdapter.toJson(writer, value_.formatId)
    writer.name("frontImageUrl")
    stringAdapter.toJson(writer, value_.frontImageUrl)
    writer.name("editionCode")
    stringAdapter.toJson(writer, value_.editionCode)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("context")
    stringAdapter.toJson(writer, value_.context)
    writer.name("suggestions")
    suggestionsAdapter.toJson(writer, value_.suggestions)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("height")
    integerAdapter.toJson(writer, value_.height)
    writer.name("pos")
    stringAdapter.toJson(writer, value_.pos)
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.endObject()
  }
}
