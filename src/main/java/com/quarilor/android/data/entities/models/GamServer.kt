/*
 * Wraps one optional string-to-string map under the JSON key adUnitCodes; it is parcelable and
 * defaults to null.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class GamServer(
    @Json(name = "adUnitCodes") val adUnitCodes: Map<String, String>? = null
) : Parcelable
