package com.quarilor.android.data.entities.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Model of the search results received from the server
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class SearchQueryServer(
    @Json(name = "pageInfos")
    @JvmField val pager: PagerServer? = null,

    @Json(name = "elements")
    @JvmField val elements: List<ElementServer>? = null,

    @Json(name = "relatedHierarchies")
    @JvmField val relatedHierarchies: List<HierarchyServer>? = null
) : Parcelable
