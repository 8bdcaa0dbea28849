/*
 * Describes one layout from JSON: its args, id, path, type string, and two ZoneServer lists that
 * share one list adapter.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * All six fields default to null, so a missing key yields null rather than an error.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class LayoutServer(
    @Json(name = "args") val args: ArgsServer? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "layoutPath") val layoutPath: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "zones") val zones: List<ZoneServer>? = null,
    @Json(name = "knownZones") val knownZones: List<ZoneServer>? = null
): Parcelable
