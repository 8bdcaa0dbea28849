/*
 * Carries one addon server entry; every property is nullable and defaults to null, so any subset
 * of the JSON keys may be absent, and instances can be passed through Android parcels.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Key names in the Json annotations must match the option names used by the adapter for this
 * class.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class AddonServer (
    @Json(name = "active") val active : Boolean? = null,
    @Json(name = "credits") val credits : String? = null,
    @Json(name = "id") val id : Int? = null,
    @Json(name="idImg") val idImg : String? = null,
    @Json(name = "legend") val legend : String? = null,
    @Json(name = "metadata") val metadata : Metadata? = null,
    @Json(name = "images") val images: List<MetadataImage>? = null,
    @Json(name = "order") val order : Int? = null,
    @Json(name = "title") val title : String? = null,
    @Json(name = "type") val type : String? = null,
    @Json(name = "path") val path : String? = null,
    @Json(name = "text") val text : String? = null
) : Parcelable
