/*
 * Carries a nullable nested ArgsServer plus id and type strings read from JSON by Moshi, and
 * writes them to an Android Parcel in declaration order.
 */
package com.quarilor.android.data.entities.models.configuration

import android.os.Parcel
import android.os.Parcelable
import com.quarilor.android.data.entities.models.ArgsServer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.parcel.ParcelFactory

@JsonClass(generateAdapter = true)
data class ToolbarServer(
    @Json(name = "args")
    val args: ArgsServer? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "type")
    val type: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Non-null args are written as 1 followed by their own parcel data, null as a lone 0,
            // so a reader must check that int before reading args.
            args?.let {
                writeInt(1)
                args.writeToParcel(parcel, flags)
            } ?: let {
                writeInt(0)
            }
            writeString(id)
            writeString(type)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToolbarServer> = ParcelFactory(1) as Parcelable.Creator<ToolbarServer>
    }
}
