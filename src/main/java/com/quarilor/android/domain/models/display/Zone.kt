/*
 * A zone holding an optional id, its arguments and an ordered list of elements. It is flattened
 * into a Parcel and rebuilt in the same order: id, then the arguments inline, then the element
 * count, then each element.
 */
package com.quarilor.android.domain.models.display

import android.os.Parcel
import android.os.Parcelable

data class Zone(
    val id: String?,
    val arguments: ZoneArguments,
    val elements: ArrayList<Element>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Zone> = object : Parcelable.Creator<Zone> {
            override fun createFromParcel(parcel: Parcel): Zone {
                val id = parcel.readString()
                val arguments = ZoneArguments.CREATOR.createFromParcel(parcel)
                val size = parcel.readInt()
                val elements = ArrayList<Element>(size).apply {
                    for (i in 0 until size) {
                        // Each element is recreated from the class name that writeParcelable
                        // recorded, using this class's loader; a null entry throws from the !!.
                        add(parcel.readParcelable(Zone::class.java.classLoader)!!)
                    }
                }
                return Zone(id, arguments, elements)
            }

            override fun newArray(size: Int): Array<Zone?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The arguments are written inline with no class name, so the read side must call
        // ZoneArguments.CREATOR directly at this same position.
        arguments.writeToParcel(parcel, flags)
        parcel.writeInt(elements.size)
        for (i in elements) {
            parcel.writeParcelable(i, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
