/*
 * Carries a nullable string list and a nullable integer pid read from JSON by Moshi, and writes
 * both to an Android Parcel, condition first and pid behind a presence flag.
 */
package com.quarilor.android.data.entities.models.configuration

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.parcel.ParcelFactory

@JsonClass(generateAdapter = true)
data class TeadsServer(
    @Json(name = "condition")
    val condition: List<String?>? = null,
    @Json(name = "pid")
    val pid: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // writeStringList records a null list itself, so condition needs no flag of its own.
            writeStringList(condition)
            // A leading flag tells whether a pid follows
            pid?.let {
                writeInt(1)
                writeInt(it)
            } ?: let {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeadsServer> = ParcelFactory(0) as Parcelable.Creator<TeadsServer>
    }
}
