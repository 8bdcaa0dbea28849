/*
 * Top-level configuration parsed from JSON, grouping ads, default favorites, medias, toolbar, web
 * view, paywalls, links and push opt-in settings under an optional id.
 */
package com.quarilor.android.data.entities.models.configuration

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable with a null default, so an object missing any key still parses.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ConfigurationServer(
    @Json(name = "ads") val ads: AdsServer? = null,
    @Json(name = "defaultFavoritesChoicesList") val defaultFavoritesChoicesList: DefaultFavoritesChoicesListServer? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "medias") val medias: MediasServer? = null,
    @Json(name = "toolbar") val toolbar: ToolbarServer? = null,
    @Json(name = "webView") val webView: WebViewServer? = null,
    @Json(name = "paywalls") val paywalls: PaywallsSettings? = null,
    @Json(name = "links") val links: Links? = null,
    @Json(name = "availablePushOptins") val availablePushOptins: List<PushOptInServer>? = null
): Parcelable
