package com.quarilor.android.data.entities.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Model of the search suggestions received from the server
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Suggestions(
    @Json(name = "label")
    val label: String? = null,

    @Json(name = "query")
    val query: String? = null

) : Parcelable
