/*
 * Holds an author record decoded from server JSON, with every property nullable and defaulting to
 * null, and can be passed between Android components as a Parcelable.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The Json names here must match the keys listed in AuthorServerJsonAdapter.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class AuthorServer(
    @Json(name = "byline") val byline: String? = null,
    @Json(name = "extra") val extra: ExtraServer? = null,
    @Json(name = "firstName") val firstName: String? = null,
    @Json(name = "image") val image: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "role") val role: String? = null,
    @Json(name = "sites") val sites: List<String>? = null,
    @Json(name = "slug") val slug: String? = null
) : Parcelable
