/*
 * Holds three optional HierarchyAdsConfigServer sections keyed "common", "element" and
 * "hierarchy", each null when absent, and can be passed between Android components as a
 * Parcelable.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class HierarchyAdsServer(
    @Json(name = "common") val common: HierarchyAdsConfigServer? = null,
    @Json(name = "element") val element: HierarchyAdsConfigServer? = null,
    @Json(name = "hierarchy") val hierarchy: HierarchyAdsConfigServer? = null,
) : Parcelable
