package com.quarilor.android.data.entities.models

import android.os.Parcelable
import fe.Json
import fe.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Both fields are nullable with null defaults, so absent keys decode without error.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class LabelServer(
    @Json(name = "id") val id: String? = null,
    @Json(name = "label") val label: String? = null,
) : Parcelable
