/*
 * Holds one optional string read from the "argzone" key, with a JSON adapter requested for it, and
 * writes that string to a Parcel so Android can pass it between components.
 */
package com.quarilor.android.data.entities.models

import android.os.Parcel
import android.os.Parcelable
import data.parcel.ServerModelCreator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebHierLayoutContentServer(
    @Json(name = "argzone")
    val argzone: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(argzone)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebHierLayoutContentServer> = ServerModelCreator(14)
    }
}
