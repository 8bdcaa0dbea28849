/*
 * Holds a token response whose snake_case JSON keys map to these properties through @Json; every
 * property is nullable and defaults to null.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenServer(
    @Json(name = "access_token")
    val accessToken: String? = null,
    @Json(name = "expires_in")
    val expiresIn: Int? = null,
    @Json(name = "refresh_token")
    val refreshToken: String? = null,
    @Json(name = "token_type")
    val tokenType: String? = null,
)
