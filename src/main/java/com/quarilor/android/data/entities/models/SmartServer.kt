package com.quarilor.android.data.entities.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Model of the page ids received from the server
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class SmartServer(
    @Json(name = "pageId")
    val pageId: Map<String, Long>? = null
) : Parcelable
