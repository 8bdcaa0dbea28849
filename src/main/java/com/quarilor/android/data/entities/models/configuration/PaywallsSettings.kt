/*
 * Holds the paywall part of the configuration: a nullable free limit and nullable texts. The
 * generated adapter fills it from JSON, and writeToParcel flattens it into a Parcel, while reading
 * the parcel back is left to ServerModelCreator.
 */
package com.quarilor.android.data.entities.models.configuration

import android.os.Parcel
import android.os.Parcelable
import data.parcel.ServerModelCreator
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Paywalls settings from configuration
 */
@JsonClass(generateAdapter = true)
data class PaywallsSettings(
        @Json(name = "freeLimit") @JvmField val freeLimit: Int? = null,
        @Json(name = "texts") @JvmField val texts: PaywallTextsServer? = null
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Each property is written as an int flag, 0 for null and 1 for present, followed by the value
     * only when it is present. Any reader must consume the flags and values in this same order.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.apply {
            if (freeLimit == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(freeLimit)
            }
            if (texts == null) {
                writeInt(0)
            } else {
                writeInt(1)
                texts.writeToParcel(this, flag)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaywallsSettings> = ServerModelCreator(26)
    }
}
