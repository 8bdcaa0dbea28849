/*
 * Wraps the optional layout content block that the server sends under the key
 * web-hier_layout_content.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ParamsZonesServer(
    @Json(name = "web-hier_layout_content")
    val webHierLayoutContent: WebHierLayoutContentServer? = null
) : Parcelable
