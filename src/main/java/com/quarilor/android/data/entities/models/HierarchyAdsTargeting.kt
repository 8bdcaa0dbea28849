/*
 * Pairs two optional AdsTargeting values for "hierarchy" and "element", both null by default;
 * @JvmField exposes hierarchy to Java as a public field instead of a getter.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import data.parcel.AdsTargeting

@JsonClass(generateAdapter = true)
@Parcelize
data class HierarchyAdsTargeting(
    @Json(name = "hierarchy") @JvmField val hierarchy: AdsTargeting? = null,
    @Json(name = "element") val element: AdsTargeting? = null,
) : Parcelable
