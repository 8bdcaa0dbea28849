/*
 * Paging metadata from the server, with every field optional, plus a check for whether a further
 * page exists.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PagerServer(
    @Json(name = "nb")
    val nb: Int? = null,
    @Json(name = "nbpg")
    val nbpg: Int? = null,
    @Json(name = "pagerId")
    val pagerId: String? = null,
    @Json(name = "pg")
    val pg: Int? = null,
    @Json(name = "pgsize")
    val pgsize: Int? = null
) : Parcelable {
    /**
     * pg 2 with nbpg 3 gives true; pg 3 with nbpg 3 gives false; a null in either gives false.
     */
    fun hasNextPage() = pg != null && nbpg != null && pg + 1 <= nbpg
}
