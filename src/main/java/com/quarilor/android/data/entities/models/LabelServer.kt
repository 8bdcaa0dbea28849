/*
 * Pairs an id with a label, parsed from JSON by Moshi and parcelable between Android components.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Both fields default to null when their key is absent.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class LabelServer(
    @Json(name = "id") val id: String? = null,
    @Json(name = "label") val label: String? = null,
) : Parcelable
