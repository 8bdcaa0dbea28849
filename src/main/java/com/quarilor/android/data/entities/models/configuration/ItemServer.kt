/*
 * Holds four optional strings read from the JSON keys of the same names and copies them through
 * Android parcels.
 */
package com.quarilor.android.data.entities.models.configuration

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemServer(
    @Json(name = "label") val label: String? = null,
    @Json(name = "target") val target: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "optionStyle") val optionStyle: String? = null,
) : Parcelable {
    /**
     * Reads the strings in the order writeToParcel writes them (label, target, type, optionStyle);
     * changing one side without the other swaps values silently.
     */
    constructor(parcel: android.os.Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(
        parcel: android.os.Parcel,
        flags: Int,
    ) {
        parcel.writeString(label)
        parcel.writeString(target)
        parcel.writeString(type)
        parcel.writeString(optionStyle)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemServer> {
        override fun createFromParcel(parcel: android.os.Parcel): ItemServer {
            return ItemServer(parcel)
        }

        override fun newArray(size: Int): Array<ItemServer?> {
            return arrayOfNulls(size)
        }
    }
}
