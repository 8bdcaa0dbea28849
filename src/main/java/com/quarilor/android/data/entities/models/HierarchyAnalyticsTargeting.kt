/*
 * Has the same shape as HierarchyAdsTargeting: two optional AdsTargeting values under "hierarchy"
 * and "element", null by default and Parcelable, with hierarchy as a normal property.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import data.parcel.AdsTargeting

@JsonClass(generateAdapter = true)
@Parcelize
data class HierarchyAnalyticsTargeting(
    @Json(name = "hierarchy") val hierarchy: AdsTargeting? = null,
    @Json(name = "element") val element: AdsTargeting? = null,
) : Parcelable
