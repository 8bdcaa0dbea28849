/*
 * Carries six optional display strings for a zone (title, colors, target and target type) between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel must use the same
 * field order, because values are read back by position.
 */
package com.quarilor.android.domain.models.display

import android.os.Parcel
import android.os.Parcelable

data class ZoneArguments(
    val title: String? = null,
    val bgColor: String? = null,
    val titleFgColor: String? = null,
    val textFgColor: String? = null,
    val target: String? = null,
    val targetType: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the fields in constructor order. Null strings are written too, so a field's position
     * never shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(bgColor)
        writeString(titleFgColor)
        writeString(textFgColor)
        writeString(target)
        writeString(targetType)
    }

    class Creator : Parcelable.Creator<ZoneArguments> {
        override fun createFromParcel(parcel: Parcel): ZoneArguments = ZoneArguments(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ZoneArguments?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZoneArguments> = Creator()
    }
}
