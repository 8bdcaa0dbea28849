/*
 * Groups four optional nested configurations, each read from and written to its own JSON key and
 * defaulting to null, in a parcelable class.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class HierarchyAdsConfigServer(
    @Json(name = "gam") val gam: GamServer? = null,
    @Json(name = "smart") val smart: SmartServer? = null,
    @Json(name = "taboola") val taboola: TaboolaServer? = null,
    @Json(name = "targeting") val targeting: HierarchyAdsConfigTargetingServer? = null
) : Parcelable
