/*
 * LayoutTemplate carries two string values, parcelable and mapped from JSON.
 */
package com.quarilor.android.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class LayoutTemplate(
    val zonesEltMobile: String,
    val zonesHierMobile: String
) : Parcelable
