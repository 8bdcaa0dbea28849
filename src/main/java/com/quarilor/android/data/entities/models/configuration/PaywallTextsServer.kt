/*
 * Groups two optional PaywallTextsSettingsServer blocks, read from the stickyPaywall and
 * webviewPaywall keys. Each is null when absent, and the class is Parcelable.
 */
package com.quarilor.android.data.entities.models.configuration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class PaywallTextsServer(
    @Json(name = "stickyPaywall") val stickyPaywall: PaywallTextsSettingsServer? = null,
    @Json(name = "webviewPaywall") val webviewPaywall: PaywallTextsSettingsServer? = null,
) : Parcelable
