package com.quarilor.android.data.entities.models

import android.os.Parcelable
import fe.Json
import fe.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Model of the hierarchy search results received from the server
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class SearchHierarchyServer(
    @Json(name = "pageInfos")
    val pager: PagerServer? = null,

    @Json(name = "hierarchies")
    val hierarchies: List<HierarchyServer>? = null
) : Parcelable
