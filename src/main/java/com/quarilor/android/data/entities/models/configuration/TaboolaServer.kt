/*
 * Holds the publisher id from the configuration as a nullable string. The generated adapter fills
 * it from JSON, and writeToParcel writes it to a Parcel as a single string.
 */
package com.quarilor.android.data.entities.models.configuration

import android.os.Parcel
import android.os.Parcelable
import data.parcel.ServerModelCreator
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Taboola from configuration
 */
@JsonClass(generateAdapter = true)
data class TaboolaServer(
        @Json(name = "publisherId") val publisherId: String? = null
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * writeString takes null directly, so no presence flag comes before the value.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.apply {
            writeString(publisherId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaboolaServer> = ServerModelCreator(29)
    }
}
