/*
 * Two lists of HierarchyServer entries read from JSON, one for cities and one for thematics.
 */
package com.quarilor.android.data.entities.models.configuration

import android.os.Parcelable
import com.quarilor.android.data.entities.models.HierarchyServer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The JSON keys "Villes" and "Thématiques" map to cities and thematics, and neither list is
 * nullable or defaulted.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class DefaultFavoritesChoicesListServer(
    @Json(name = "Villes") val cities: List<HierarchyServer>,
    @Json(name = "Thématiques") val thematics: List<HierarchyServer>
): Parcelable
