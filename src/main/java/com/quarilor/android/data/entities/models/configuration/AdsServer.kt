/*
 * Holds the ad settings read from the configuration JSON. It carries an interstitial delay, one
 * optional block per ad provider and targeting data, each nullable and defaulting to null.
 */
package com.quarilor.android.data.entities.models.configuration

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import data.parcel.AdsTargeting

/**
 * Moshi codegen builds its JSON adapter, and Parcelize lets it be written to a Parcel.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class AdsServer (
    @Json(name = "delayBetweenInterstitials") val delayBetweenInterstitials: Int? = null,
    @Json(name = "gam") val gam: GamServer? = null,
    @Json(name = "smart") @JvmField val smart: SmartServer? = null,
    @Json(name = "taboola") val taboola: TaboolaServer? = null,
    @Json(name = "targeting") val targeting: AdsTargeting? = null,
    @Json(name = "teads") val teads: TeadsServer? = null
): Parcelable
