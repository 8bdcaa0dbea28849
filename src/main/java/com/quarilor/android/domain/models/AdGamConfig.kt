/*
 * Holds a string-to-string map of ad unit codes that Moshi reads through a generated adapter and
 * that Android can pass in a Parcel. The parcel form is the entry count followed by each key and
 * value as strings. Creator reads that sequence back in the same order into a LinkedHashMap, so
 * entry order survives the round trip.
 */
package com.quarilor.android.domain.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import java.util.LinkedHashMap

@JsonClass(generateAdapter = true)
data class AdGamConfig(
    val adUnitCodes: Map<String, String>,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeInt(adUnitCodes.size)
        adUnitCodes.forEach {
            out.writeString(it.key)
            out.writeString(it.value)
        }
    }

    class Creator : Parcelable.Creator<AdGamConfig> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AdGamConfig {
            val mapSize = parcel.readInt()
            val map = LinkedHashMap<String?, String?>(mapSize)

            // With a count of 0 the range 1..0 is empty, so no strings are read and an empty map
            // comes back.
            for (i in 1..mapSize) {
                val mapKey = parcel.readString()
                val mapValue = parcel.readString()
                map[mapKey] = mapValue
            }

            return AdGamConfig(map as Map<String, String>)
        }

        override fun newArray(size: Int): Array<AdGamConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdGamConfig> = Creator()
    }
}
