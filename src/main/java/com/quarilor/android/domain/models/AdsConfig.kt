/*
 * Parcelable, Moshi-serializable holder of optional gam, smart and taboola ad settings plus a
 * targeting string, each defaulting to null.
 */
package com.quarilor.android.domain.models

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AdsConfig (
    val gam: AdGamConfig? = null,
    val smart: AdSmartConfig? = null,
    val taboola: AdTaboolaConfig? = null,
    val targeting: String? = null,
) : Parcelable
