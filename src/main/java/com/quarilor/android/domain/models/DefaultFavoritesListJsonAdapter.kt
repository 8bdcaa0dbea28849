/*
 * Converts DefaultFavoritesList to and from a JSON object with "cities" and "thematics" keys. One
 * list adapter, taken from the Moshi instance, serves both fields. Reading fails if either key is
 * missing or holds null, and skips any other key. Writing always emits both keys.
 */
package com.quarilor.android.domain.models

import com.quarilor.android.data.entities.database.FavoriteEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DefaultFavoritesListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DefaultFavoritesList>() {
  /**
   * selectName returns 0 for "cities", 1 for "thematics" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cities", "thematics")

  /**
   * Both fields are the same List<FavoriteEntity> type, so one adapter handles both.
   */
  private val listOfFavoriteEntityAdapter: JsonAdapter<List<@JvmSuppressWildcards FavoriteEntity>>
      = moshi.adapter<List<FavoriteEntity>>(Types.newParameterizedType(List::class.java,
      FavoriteEntity::class.java), emptySet(), "cities")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DefaultFavoritesList").append(')')
  }

  override fun fromJson(reader: JsonReader): DefaultFavoritesList {
    var cities: List<FavoriteEntity>? = null
    var thematics: List<FavoriteEntity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null throws here, before the missing-key check is reached.
        0 -> cities = this.listOfFavoriteEntityAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cities", "cities", reader)
        1 -> thematics = this.listOfFavoriteEntityAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("thematics", "thematics", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its variable null and throws missingProperty.
    return DefaultFavoritesList(
        cities = cities ?: throw Util.missingProperty("cities", "cities", reader),
        thematics = thematics ?: throw Util.missingProperty("thematics", "thematics", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DefaultFavoritesList?) {
    // Null values are rejected, so callers must use a nullSafe wrapper to write them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cities")
    this.listOfFavoriteEntityAdapter.toJson(writer, value_.cities)
    writer.name("thematics")
    this.listOfFavoriteEntityAdapter.toJson(writer, value_.thematics)
    writer.endObject()
  }
}
