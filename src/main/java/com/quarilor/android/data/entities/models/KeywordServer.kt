/*
 * Holds one keyword record that Moshi reads from and writes to JSON, and that passes between
 * Android components as a Parcelable.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable and defaults to null, so a missing JSON key leaves it null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class KeywordServer(
    @Json(name = "dictionary") val dictionary: String? = null,
    @Json(name = "family") val family: String? = null,
    @Json(name = "label") val label: String? = null,
    @Json(name = "slug") val slug: String? = null,
    @Json(name = "variants") val variants: List<String>? = null
) : Parcelable
