/*
 * Holds five optional link strings read from JSON keys such as "mentions-legales" and
 * "account-deletion". Each is null when its key is absent, and the class can travel in an Android
 * Parcel.
 */
package com.quarilor.android.data.entities.models.configuration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class Links(
    @Json(name = "mentions-legales") val mentionsLegales: String? = null,
    @Json(name = "policy") val policy: String? = null,
    @Json(name = "cgu") val cgu: String? = null,
    @Json(name = "cgv") val cgv: String? = null,
    @Json(name = "account-deletion") val accountDeletion: String? = null,
) : Parcelable
