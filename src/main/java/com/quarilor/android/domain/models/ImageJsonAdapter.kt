/*
 * Converts between JSON objects and Image values with Moshi, reading the five keys in any order
 * and writing them back in a fixed order. The four nullable String properties share one adapter
 * and each has a constructor default, so a bit mask tracks which of them appeared, while labels is
 * required. When all four were read the plain constructor runs. Otherwise the defaults constructor
 * is found by reflection once and cached in constructorRef.
 */
package com.quarilor.android.domain.models

import com.quarilor.android.data.entities.models.LabelType

import com.squareup.moshi.Types as PermissionUtils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as MoshiUtil

import java.lang.reflect.Constructor

public class ImageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Image>() {
  /**
   * Positions 0 to 4 here are the branch numbers used in fromJson.
   */
  private val options: JsonReaderOptions =
      JsonReaderOptions.of("id", "url", "legend", "credits", "labels")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val listOfLabelTypeAdapter: JsonAdapter<List<LabelType>> =
      moshi.adapter(PermissionUtils.newParameterizedType(List::class.java, LabelType::class.java), emptySet(),
      "labels")

  @Volatile
  private var constructorRef: Constructor<Image>? = null

  /**
   * The capacity 27 is the length of GeneratedJsonAdapter(Image), which is 21 + 5 + 1 characters.
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Image").append(')') }

  public override fun fromJson(reader: JsonReader): Image {
    var id: String? = null
    var url: String? = null
    var legend: String? = null
    var credits: String? = null
    var labels: List<LabelType>? = null
    // Bits 0 to 3 stand for id, url, legend and credits in parameter order, and a set bit asks the
    // defaults constructor for that parameter's default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is kept as null and still counts as read, so the default is not
          // applied.
          id = nullableStringAdapter.fromJson(reader)

          // id has a default value; mark it as explicitly read
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          url = nullableStringAdapter.fromJson(reader)

          // url has a default value; mark it as explicitly read
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          legend = nullableStringAdapter.fromJson(reader)

          // legend has a default value; mark it as explicitly read
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          credits = nullableStringAdapter.fromJson(reader)

          // credits has a default value; mark it as explicitly read
          mask = mask and 0xfffffff7.toInt()
        }
        // labels has no default: a JSON null throws here, and a missing key throws when the
        // constructor arguments are built.
        4 -> labels = listOfLabelTypeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("labels",
            "labels", reader)
      }
    }
    reader.endObject()
    // Example: with only id and legend present, -1 and 0xfffffffe and 0xfffffffb leaves
    // 0xfffffffa, not 0xfffffff0, so the else branch runs and url and credits take their defaults.
    if (mask == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return Image(
        id = id,
        url = url,
        legend = legend,
        credits = credits,
        labels = labels ?: throw MoshiUtil.missingProperty("labels", "labels", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<Image>? = constructorRef
      // The trailing Int and marker type select the defaults constructor rather than the
      // five-argument one.
      if (localConstructor == null) {
        localConstructor = Image::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          id,
          url,
          legend,
          credits,
          labels ?: throw MoshiUtil.missingProperty("labels", "labels", reader),
          mask,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * A null Image throws instead of being written as a JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: Image?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("legend")
    nullableStringAdapter.toJson(writer, value_.legend)
    writer.name("credits")
    nullableStringAdapter.toJson(writer, value_.credits)
    writer.name("labels")
    listOfLabelTypeAdapter.toJson(writer, value_.labels)
    writer.endObject()
  }
}
