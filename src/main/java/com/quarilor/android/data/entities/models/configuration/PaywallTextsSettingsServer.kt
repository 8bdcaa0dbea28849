/*
 * Holds optional title, button and fentenoPlacementId strings, each null by default. @JvmField
 * exposes title and button as plain Java fields, while fentenoPlacementId keeps a getter.
 */
package com.quarilor.android.data.entities.models.configuration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class PaywallTextsSettingsServer(
    @Json(name = "title") @JvmField val title: String? = null,
    @Json(name = "button") @JvmField val button: String? = null,
    @Json(name = "fentenoPlacementId") val fentenoPlacementId: String? = null,
) : Parcelable
