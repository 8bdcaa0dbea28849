/*
 * Groups up to three optional AdsConfig sections, named common, element and hierarchy. Moshi reads
 * them through a generated adapter, and Android can carry the group in a Parcel. Each section is
 * written as a presence flag followed, when present, by its own parcel data.
 */
package com.quarilor.android.domain.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Ads(
    val common: AdsConfig? = null,
    val element: AdsConfig? = null,
    val hierarchy: AdsConfig? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Writing 1 followed by the nested data, or 0 alone, tells createFromParcel whether to
        // parse an AdsConfig at this point.
        if (common != null) {
            out.writeInt(1)
            common.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }

        if (element != null) {
            out.writeInt(1)
            element.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }

        if (hierarchy != null) {
            out.writeInt(1)
            hierarchy.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<Ads> {
        override fun createFromParcel(parcel: Parcel): Ads {
            // Kotlin evaluates arguments left to right, so the three flag reads line up with
            // common, element and hierarchy in the order writeToParcel wrote them. For example,
            // flags 0, 1, 0 give an Ads with only element set. parcelableCreator looks up the
            // CREATOR of AdsConfig.
            return Ads(
                if (parcel.readInt() != 0) parcelableCreator<AdsConfig>().createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcelableCreator<AdsConfig>().createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcelableCreator<AdsConfig>().createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Ads?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ads> = Creator()
    }
}
