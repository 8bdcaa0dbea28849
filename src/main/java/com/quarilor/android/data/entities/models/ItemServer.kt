/*
 * Describes one server item that may hold nested child items of the same type, with every property
 * nullable and null by default; it is Parcelable and read by Moshi.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ItemServer (
    @param:Json(name = "label") val label: String? = null,
    @param:Json(name = "target") val target: String? = null,
    @param:Json(name = "type") val type: String? = null,
    @param:Json(name = "extra") val extra: ExtraServer? = null,
    @param:Json(name = "items") val items: List<ItemServer>? = null,
    @param:Json(name = "optionStyle") val optionStyle: String? = null
): Parcelable
