/*
 * Carries four layout settings kept as raw strings, each mapped from a snake_case JSON key to a
 * camelCase property.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LayoutsServer(
    @Json(name = "colonnes_art") val colonnesArt: String? = null,
    @Json(name = "colonnes_rub") val colonnesRub: String? = null,
    @Json(name = "zones_elt_mobile") @JvmField val zonesEltMobile: String? = null,
    @Json(name = "zones_hier_mobile") @JvmField val zonesHierMobile: String? = null
) : Parcelable
