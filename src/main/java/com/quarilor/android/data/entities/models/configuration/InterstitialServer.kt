/*
 * Holds optional interstitial settings read from JSON and carried through Android parcels.
 * writeToParcel and the Parcel constructor must walk the six properties in the same order, and
 * each nullable number is stored as a presence flag followed by its value.
 */
package com.quarilor.android.data.entities.models.configuration

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterstitialServer(
    @Json(name = "formatId") val formatId: Long? = null,
    @Json(name = "pageId") val pageId: Long? = null,
    @Json(name = "pos") @JvmField val pos: String? = null,
    @Json(name = "condition") val condition: List<String>? = null,
    @Json(name = "maxDisplayDuringSession") val maxDisplayDuringSession: Int? = null,
    @Json(name = "nbScreensBetweenDisplay") val nbScreensBetweenDisplay: Int? = null,
) : Parcelable {
    /**
     * Each readInt() == 0 test consumes the flag, and a value follows only a 1, so reading the
     * value unconditionally would shift every later field.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: formatId 42 writes 1 and then 42L, while null writes a single 0 and no long.
        if (formatId == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(formatId) }
        if (pageId == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(pageId) }
        parcel.writeString(pos)
        // A null list is accepted here, and createStringArrayList reads it back as null.
        parcel.writeStringList(condition)
        if (maxDisplayDuringSession != null) {
            parcel.writeInt(1)
            parcel.writeInt(maxDisplayDuringSession)
        } else {
            parcel.writeInt(0)
        }
        if (nbScreensBetweenDisplay != null) {
            parcel.writeInt(1)
            parcel.writeInt(nbScreensBetweenDisplay)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InterstitialServer> {
        override fun createFromParcel(parcel: Parcel): InterstitialServer {
            return InterstitialServer(parcel)
        }

        override fun newArray(size: Int): Array<InterstitialServer?> {
            return arrayOfNulls(size)
        }
    }
}
