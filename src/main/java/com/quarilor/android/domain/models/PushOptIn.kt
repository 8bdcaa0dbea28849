/*
 * Holds one push opt-in entry, where isFavoritePushOptin is false unless given.
 */
package com.quarilor.android.domain.models

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PushOptIn(
    val label: String,
    val pushCode: String,
    var isOn: Boolean,
    val isFavoritePushOptin: Boolean = false
) : Parcelable,
    MobileModel
