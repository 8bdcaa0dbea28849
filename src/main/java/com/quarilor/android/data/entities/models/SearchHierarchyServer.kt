package com.quarilor.android.data.entities.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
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
