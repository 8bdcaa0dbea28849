/*
 * Holds the server's cache setting as a Parcelable; its single enabled flag stays null when the
 * key is absent.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CacheServer(
    @Json(name = "enabled") val enabled: Boolean? = null
) : Parcelable
