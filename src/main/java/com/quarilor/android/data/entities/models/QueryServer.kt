/*
 * Holds one server query result: an element type label, the element list, a count and the paging
 * metadata, each optional and parcelable.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class QueryServer(
    @Json(name = "_elementType")
    val elementType: String? = null,
    @Json(name = "elements")
    val elements: List<ElementServer>? = null,
    @Json(name = "nb")
    val nb: Int? = null,
    @Json(name = "pager")
    val pager: PagerServer? = null
) : Parcelable
