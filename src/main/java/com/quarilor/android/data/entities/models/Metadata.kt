/*
 * Holds article metadata parsed from JSON and passed between Android components as a Parcelable.
 * All four properties are optional and default to null. labelTypes turns the server label ids into
 * LabelType values.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcelable
import data.parcel.AdsTargeting
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class Metadata(
    @Json(name = "labels")
    val labels: List<LabelServer>? = null,
    @Json(name = "adsTargeting")
    val adsTargeting: AdsTargeting? = null,
    @Json(name = "analyticsTargeting")
    val analyticsTargeting: AdsTargeting? = null,
    @Json(name = "accessConditions")
    val accessConditions: List<String>? = null,
) : Parcelable {
    /**
     * Keeps the list's length and order and maps each label by its id. Any id other than the two
     * listed, null included, becomes UNKNOWN, and null labels yield an empty list.
     */
    fun labelTypes(): List<LabelType> = labels?.map { id ->
        when (id.id) {
            "main_media" -> LabelType.MAIN_MEDIA
            "media_list" -> LabelType.MEDIA_LIST
            else -> LabelType.UNKNOWN
        }
    } ?: emptyList()
}
