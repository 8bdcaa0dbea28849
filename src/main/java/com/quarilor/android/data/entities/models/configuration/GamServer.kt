/*
 * Holds one optional string read from the JSON key "networkCode" and makes it Parcelable so it can
 * travel in Android parcels.
 */
package com.quarilor.android.data.entities.models.configuration

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GamServer(
    @Json(name = "networkCode") val networkCode: String? = null,
) : Parcelable {
    /**
     * Reads the single string that writeToParcel writes; a null written there reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(networkCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GamServer> {
        override fun createFromParcel(parcel: Parcel): GamServer {
            return GamServer(parcel)
        }

        override fun newArray(size: Int): Array<GamServer?> {
            return arrayOfNulls(size)
        }
    }
}
