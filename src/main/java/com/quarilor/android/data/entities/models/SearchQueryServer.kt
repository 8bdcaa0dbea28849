package com.quarilor.android.data.entities.models

import android.os.Parcelable
import fe.Json
import fe.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Model of the search results received from the server
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class SearchQueryServer(
    @Json(name = "pageInfos")
    val pager: PagerServer? = null,

    @Json(name = "elements")
    val elements: List<ElementServer>? = null,

    @Json(name = "relatedHierarchies")
    val relatedHierarchies: List<HierarchyServer>? = null
) : Parcelable
