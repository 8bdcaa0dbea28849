/*
 * Holds a map named pageId from string keys to Long values that Moshi reads through a generated
 * adapter and that Android can carry in a Parcel. The parcel form is the entry count followed by
 * each key as a string and its value as a long. Creator reads that sequence back, in order, into a
 * LinkedHashMap.
 */
package com.quarilor.android.domain.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import java.util.LinkedHashMap

@JsonClass(generateAdapter = true)
data class AdSmartConfig(
    val pageId: Map<String, Long>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeInt(pageId.size)
        pageId.forEach {
            out.writeString(it.key)
            out.writeLong(it.value)
        }
    }

    class Creator : Parcelable.Creator<AdSmartConfig> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AdSmartConfig {
            val mapSize = parcel.readInt()
            val map = LinkedHashMap<String?, Long>(mapSize)

            // With a count of 0 the range 1..0 is empty, so an empty map comes back.
            for (i in 1..mapSize) {
                val mapKey = parcel.readString()
                val mapValue = parcel.readLong()
                map[mapKey] = mapValue
            }

            return AdSmartConfig(map as Map<String, Long>)
        }

        override fun newArray(size: Int): Array<AdSmartConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdSmartConfig> = Creator()
    }
}
