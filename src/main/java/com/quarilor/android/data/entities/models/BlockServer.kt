/*
 * Holds one content block decoded from server JSON, with all properties nullable, and maps its raw
 * type string onto ContentStatus.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import data.parcel.ContentStatus
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class BlockServer(
    @Json(name = "args") @JvmField val args: ArgsServer? = null,
    @Json(name = "condition") val condition: List<String>? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "type") val type: String? = null,
) : Parcelable {

    /**
     * Scans ContentStatus.entries in declaration order and returns the first entry whose value
     * equals type; a null or unmatched type yields UNKNOWN.
     */
    fun resolveType(): ContentStatus {
        for (contentStatus in ContentStatus.entries) {
            if (contentStatus.value == type) {
                return contentStatus
            }
        }
        return ContentStatus.UNKNOWN
    }
}
