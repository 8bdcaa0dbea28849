/*
 * Holds the pageType value read from JSON and passes it between Android components as one string
 * in a Parcel.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaboolaServer (
    @Json(name = "pageType")
    val pageType: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pageType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaboolaServer> {
        override fun createFromParcel(parcel: Parcel): TaboolaServer {
            // Reads back the single string that writeToParcel wrote; both sides must keep the same
            // field order.
            return TaboolaServer(parcel.readString())
        }

        override fun newArray(size: Int): Array<TaboolaServer?> {
            return arrayOfNulls(size)
        }
    }
}
