/*
 * Holds three optional strings from the JSON keys baseUrl, imageUrlPattern and
 * originalMediaUrlPattern. Each is null by default, and the class can travel in an Android Parcel.
 */
package com.quarilor.android.data.entities.models.configuration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class MediasServer(
    @Json(name = "baseUrl") val baseUrl: String? = null,
    @Json(name = "imageUrlPattern") val imageUrlPattern: String? = null,
    @Json(name = "originalMediaUrlPattern") val originalMediaUrlPattern: String? = null,
) : Parcelable
