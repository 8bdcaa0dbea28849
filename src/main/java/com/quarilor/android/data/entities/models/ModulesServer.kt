/*
 * Holds the optional authors and keywords lists from the server JSON; both default to null, and
 * the class can be passed through a Parcel.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ModulesServer(
    @Json(name = "authors")
    @JvmField val authors: List<AuthorServer>? = null,
    @Json(name = "keywords")
    @JvmField val keywords: List<KeywordServer>? = null
) : Parcelable
