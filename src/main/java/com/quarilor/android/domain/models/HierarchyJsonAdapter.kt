/*
 * Converts between JSON objects and Hierarchy values with Moshi. fromJson reads keys in any order
 * into nullable locals, matching each name to its position in options. toJson writes every
 * property under the same names in a fixed order. Each field type gets a delegate adapter, built
 * once from the Moshi instance when the adapter is created. Required properties throw if a JSON
 * null is read or if the key is missing when the object ends, while nullable ones accept both.
 * Only isHidden has a constructor default, so an int bit mask records whether it was read and
 * picks either the plain constructor or a reflective call to the defaults constructor, which is
 * cached in constructorRef.
 */
package com.quarilor.android.domain.models

import com.quarilor.android.data.entities.models.HierarchyAdsTargeting
import com.quarilor.android.data.entities.models.HierarchyAnalyticsTargeting

import com.squareup.moshi.Types as PermissionUtils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as MoshiUtil

import java.lang.reflect.Constructor

public class HierarchyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Hierarchy>() {
  /**
   * Name order matters: selectName returns the position of the matched name, and the branches in
   * fromJson are keyed by those positions, from 0 for path to 18 for isHidden.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("path", "title", "type", "uri",
      "level", "order", "visibility", "request", "layouts", "rss", "createdAt", "updatedAt",
      "redirections", "ads", "adsTargeting", "analyticsTargeting", "color", "headerTextColor",
      "isHidden")

  /**
   * The last argument is the field name given to Moshi, but this one instance serves every
   * non-null String property, including title, type, uri, color and headerTextColor.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "path")

  /**
   * Serves both level and order.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "level")

  /**
   * Serves visibility, rss and isHidden.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "visibility")

  /**
   * May return null, so request, createdAt and updatedAt accept an explicit JSON null without
   * throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "request")

  private val layoutTemplateAdapter: JsonAdapter<LayoutTemplate> =
      moshi.adapter(LayoutTemplate::class.java, emptySet(), "layouts")

  /**
   * Built for the parameterized type List<String>, so the element type is known when redirections
   * is read.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(PermissionUtils.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "redirections")

  private val nullableAdsAdapter: JsonAdapter<Ads?> =
      moshi.adapter(Ads::class.java, emptySet(), "ads")

  private val nullableHierarchyAdsTargetingAdapter: JsonAdapter<HierarchyAdsTargeting?> =
      moshi.adapter(HierarchyAdsTargeting::class.java, emptySet(), "adsTargeting")

  private val nullableHierarchyAnalyticsTargetingAdapter: JsonAdapter<HierarchyAnalyticsTargeting?>
      =
      moshi.adapter(HierarchyAnalyticsTargeting::class.java, emptySet(), "analyticsTargeting")

  @Volatile
  private var constructorRef: Constructor<Hierarchy>? = null

  /**
   * The capacity 31 equals the length of the result GeneratedJsonAdapter(Hierarchy), which is 21 +
   * 9 + 1 characters.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Hierarchy").append(')') }

  public override fun fromJson(reader: JsonReader): Hierarchy {
    var path: String? = null
    var title: String? = null
    var type: String? = null
    var uri: String? = null
    var level: Int? = null
    var order: Int? = null
    var visibility: Boolean? = null
    var request: String? = null
    var layouts: LayoutTemplate? = null
    var rss: Boolean? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var redirections: List<String>? = null
    var ads: Ads? = null
    var adsTargeting: HierarchyAdsTargeting? = null
    var analyticsTargeting: HierarchyAnalyticsTargeting? = null
    var color: String? = null
    var headerTextColor: String? = null
    // Starts as false, but when the key is absent the defaults constructor ignores this argument
    // and applies the class's own default.
    var isHidden: Boolean = false
    // Bit mask for defaulted parameters, where a set bit means use the default. All bits start set
    // (-1), and reading isHidden clears bit 18, its parameter position.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order, and a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so the reader lands on the next key.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required property fails here with the reader's path, while
          // a missing key fails later, after endObject.
          path = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("path", "path", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title", "title",
              reader)
        }
        2 -> {
          type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
        }
        3 -> {
          uri = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("uri", "uri", reader)
        }
        4 -> level = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("level", "level",
            reader)
        5 -> order = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("order", "order",
            reader)
        6 -> visibility = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("visibility",
            "visibility", reader)
        // Nullable and without a default, so a missing key leaves request null.
        7 -> request = nullableStringAdapter.fromJson(reader)
        8 -> {
          layouts = layoutTemplateAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("layouts",
              "layouts", reader)
        }
        9 -> {
          rss = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("rss", "rss", reader)
        }
        10 -> createdAt = nullableStringAdapter.fromJson(reader)
        11 -> updatedAt = nullableStringAdapter.fromJson(reader)
        12 -> {
          redirections = listOfStringAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("redirections", "redirections", reader)
        }
        13 -> ads = nullableAdsAdapter.fromJson(reader)
        14 -> adsTargeting = nullableHierarchyAdsTargetingAdapter.fromJson(reader)
        15 -> analyticsTargeting = nullableHierarchyAnalyticsTargetingAdapter.fromJson(reader)
        16 -> {
          color = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("color", "color",
              reader)
        }
        17 -> {
          headerTextColor = stringAdapter.fromJson(reader) ?: throw
              MoshiUtil.unexpectedNull("headerTextColor", "headerTextColor", reader)
        }
        18 -> {
          isHidden = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isHidden",
              "isHidden", reader)

          // isHidden has a default value; mark it as explicitly read
          mask = mask and 0xfffbffff.toInt()
        }
      }
    }
    reader.endObject()
    // Example: starting from -1 (0xffffffff), reading isHidden gives -1 and 0xfffbffff =
    // 0xfffbffff, which matches, so the plain constructor runs. If isHidden is absent, the mask
    // stays -1 and the else branch runs.
    if (mask == 0xfffbffff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return Hierarchy(
        path = path ?: throw MoshiUtil.missingProperty("path", "path", reader),
        title = title ?: throw MoshiUtil.missingProperty("title", "title", reader),
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
        uri = uri ?: throw MoshiUtil.missingProperty("uri", "uri", reader),
        level = level ?: throw MoshiUtil.missingProperty("level", "level", reader),
        order = order ?: throw MoshiUtil.missingProperty("order", "order", reader),
        visibility = visibility ?: throw MoshiUtil.missingProperty("visibility", "visibility", reader),
        request = request,
        layouts = layouts ?: throw MoshiUtil.missingProperty("layouts", "layouts", reader),
        rss = rss ?: throw MoshiUtil.missingProperty("rss", "rss", reader),
        createdAt = createdAt,
        updatedAt = updatedAt,
        redirections = redirections ?: throw MoshiUtil.missingProperty("redirections", "redirections",
            reader),
        ads = ads,
        adsTargeting = adsTargeting,
        analyticsTargeting = analyticsTargeting,
        color = color ?: throw MoshiUtil.missingProperty("color", "color", reader),
        headerTextColor = headerTextColor ?: throw MoshiUtil.missingProperty("headerTextColor",
            "headerTextColor", reader),
        isHidden = isHidden
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<Hierarchy>? = constructorRef
      // Parameter types must follow the constructor's declaration order, using primitive Int and
      // Boolean for the non-null numeric and boolean properties, then the Int mask and the marker
      // type.
      if (localConstructor == null) {
        localConstructor = Hierarchy::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            LayoutTemplate::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            List::class.java,
            Ads::class.java,
            HierarchyAdsTargeting::class.java,
            HierarchyAnalyticsTargeting::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Arguments follow the order of the looked-up parameter types. The required-property checks
      // run while the arguments are built, so a missing key throws before the constructor is
      // called. The mask tells the constructor to replace isHidden with its default.
      return localConstructor.newInstance(
          path ?: throw MoshiUtil.missingProperty("path", "path", reader),
          title ?: throw MoshiUtil.missingProperty("title", "title", reader),
          type ?: throw MoshiUtil.missingProperty("type", "type", reader),
          uri ?: throw MoshiUtil.missingProperty("uri", "uri", reader),
          level ?: throw MoshiUtil.missingProperty("level", "level", reader),
          order ?: throw MoshiUtil.missingProperty("order", "order", reader),
          visibility ?: throw MoshiUtil.missingProperty("visibility", "visibility", reader),
          request,
          layouts ?: throw MoshiUtil.missingProperty("layouts", "layouts", reader),
          rss ?: throw MoshiUtil.missingProperty("rss", "rss", reader),
          createdAt,
          updatedAt,
          redirections ?: throw MoshiUtil.missingProperty("redirections", "redirections", reader),
          ads,
          adsTargeting,
          analyticsTargeting,
          color ?: throw MoshiUtil.missingProperty("color", "color", reader),
          headerTextColor ?: throw MoshiUtil.missingProperty("headerTextColor", "headerTextColor",
              reader),
          isHidden,
          mask,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Rejects null instead of writing a JSON null, so callers that need null output must wrap the
   * adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: Hierarchy?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options. Nullable properties are handed to their
    // adapters even when null, and the writer decides how that null is emitted.
    writer.beginObject()
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("uri")
    stringAdapter.toJson(writer, value_.uri)
    writer.name("level")
    intAdapter.toJson(writer, value_.level)
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.name("visibility")
    booleanAdapter.toJson(writer, value_.visibility)
    writer.name("request")
    nullableStringAdapter.toJson(writer, value_.request)
    writer.name("layouts")
    layoutTemplateAdapter.toJson(writer, value_.layouts)
    writer.name("rss")
    booleanAdapter.toJson(writer, value_.rss)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("redirections")
    listOfStringAdapter.toJson(writer, value_.redirections)
    writer.name("ads")
    nullableAdsAdapter.toJson(writer, value_.ads)
    writer.name("adsTargeting")
    nullableHierarchyAdsTargetingAdapter.toJson(writer, value_.adsTargeting)
    writer.name("analyticsTargeting")
    nullableHierarchyAnalyticsTargetingAdapter.toJson(writer, value_.analyticsTargeting)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("headerTextColor")
    stringAdapter.toJson(writer, value_.headerTextColor)
    writer.name("isHidden")
    booleanAdapter.toJson(writer, value_.isHidden)
    writer.endObject()
  }
}
