/*
 * Holds one nullable string read from the JSON key pub_rubrique; because it is a plain class,
 * instances compare by identity.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class HierarchyAdsConfigTargetingServer(
    @Json(name = "pub_rubrique") val pubRubrique: String? = null
) : Parcelable
