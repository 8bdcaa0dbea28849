/*
 * Holds eight optional strings, each read from and written to the JSON key of the same name and
 * defaulting to null; the class can be passed through Android Parcels.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ExtraServer(
    @Json(name = "bio") val bio: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "linkedin") val linkedin: String? = null,
    @Json(name = "tw") val tw: String? = null,
    @Json(name = "backgroundColor") @JvmField val backgroundColor: String? = null,
    @Json(name = "textColor") @JvmField val textColor: String? = null,
    @Json(name = "image") @JvmField val image: String? = null,
    @Json(name = "role") val role: String? = null
) : Parcelable
