/*
 * Stores image details as four optional strings that default to null. The class is serialized by a
 * generated Moshi adapter and made Parcelable by @Parcelize.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class MetadataImage(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "legend")
    val legend: String? = null,
    @Json(name = "credits")
    val credits: String? = null,
) : Parcelable
