/*
 * Holds one author's details, parcelable and read from JSON through a Moshi adapter; only image
 * may be absent.
 */
package com.quarilor.android.domain.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Authors(
    val slug: String,
    val firstName: String,
    val lastName: String,
    val role: String,
    val image: String? = null,
) : Parcelable
