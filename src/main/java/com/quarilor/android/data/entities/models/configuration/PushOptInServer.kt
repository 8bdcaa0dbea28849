/*
 * Holds the push opt-in label and push code from the configuration, both nullable strings. The
 * generated adapter fills it from JSON, and writeToParcel writes it to a Parcel in declaration
 * order.
 */
package com.quarilor.android.data.entities.models.configuration

import android.os.Parcel
import android.os.Parcelable
import data.parcel.ServerModelCreator
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Push opt in from configuration
 */
@JsonClass(generateAdapter = true)
data class PushOptInServer(
        @Json(name = "label") val label: String? = null,
        @Json(name = "pushCode") val pushCode: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Parcel.writeString accepts null, so no presence int is written before either value.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.apply {
            writeString(label)
            writeString(pushCode)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushOptInServer> = ServerModelCreator(27)
    }
}
