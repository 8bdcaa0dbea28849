/*
 * Describes one JSON object of 25 optional keys. Every property is nullable and defaults to null,
 * so any key may be absent. The @Json names map JSON keys to properties, and @Parcelize makes
 * instances Parcelable so they can be put into an Android Bundle or Intent.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class ArgsServer (
    @Json(name = "request")
    @JvmField val request: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "mode")
    val taboolaMode: String? = null,
    @Json(name = "placement")
    val taboolaPlacement: String? = null,
    @Json(name = "placementType")
    val taboolaPlacementType: Int? = null,
    @Json(name = "targetType")
    val targetType: String? = null,
    @Json(name = "target")
    val target: String? = null,
    @Json(name = "bgColor")
    val bgColor: String? = null,
    @Json(name = "titleFgColor")
    val titleFgColor: String? = null,
    @Json(name = "textFgColor")
    val textFgColor: String? = null,
    @Json(name = "cache")
    val cache: CacheServer? = null,
    @Json(name = "display")
    val display: String? = null,
    @Json(name = "elementDisplay")
    val elementDisplay: String? = null,
    @Json(name = "max")
    val max: Int? = null,
    @Json(name = "items")
    @JvmField val items: List<ItemServer>? = null,
    @Json(name = "formatId")
    val formatId: Long? = null,
    @Json(name = "frontImageUrl")
    val frontImageUrl: String? = null,
    @Json(name = "editionCode")
    val editionCode: String? = null,
    @Json(name = "image")
    val image: String? = null,
    @Json(name = "context")
    val context: String? = null,
    @Json(name = "suggestions")
    val suggestions: List<Suggestions>? = null,
    @Json(name = "content")
    val content: String? = null,
    @Json(name = "height")
    val height: Int? = null,
    @Json(name = "pos")
    val pos: String? = null,
    @Json(name = "path")
    val path: String? = null,
):Parcelable
