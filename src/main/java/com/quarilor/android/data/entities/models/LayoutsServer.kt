package com.quarilor.android.data.entities.models

import android.os.Parcelable
import fe.Json
import fe.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LayoutsServer(
    @Json(name = "colonnes_art") val colonnesArt: String? = null,
    @Json(name = "colonnes_rub") val colonnesRub: String? = null,
    @Json(name = "zones_elt_mobile") val zonesEltMobile: String? = null,
    @Json(name = "zones_hier_mobile") val zonesHierMobile: String? = null
) : Parcelable
