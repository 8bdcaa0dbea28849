/*
 * Wraps a single pageType string that Moshi reads through a generated adapter and that Android can
 * pass in a Parcel as just that one string.
 */
package com.quarilor.android.domain.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdTaboolaConfig(
    val pageType: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(pageType)
    }

    class Creator : Parcelable.Creator<AdTaboolaConfig> {
        override fun createFromParcel(parcel: Parcel): AdTaboolaConfig {
            // The non-null assertion throws if the parcel yields null where writeToParcel wrote
            // the string.
            return AdTaboolaConfig(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AdTaboolaConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdTaboolaConfig> = Creator()
    }
}
