/*
 * Holds one navigation hierarchy entry, decoded from JSON by a Moshi adapter and passed between
 * Android components as a Parcelable. writeToParcel writes every field in a fixed sequence, and
 * Creator.createFromParcel reads them back in that same sequence, so any field change must touch
 * both. Each nullable nested object is preceded by an int flag.
 */
package com.quarilor.android.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.quarilor.android.data.entities.models.HierarchyAdsTargeting
import com.quarilor.android.data.entities.models.HierarchyAnalyticsTargeting
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * The generated Moshi adapter fills the constructor parameters, and isHidden falls back to false
 * when the JSON omits it.
 */
@JsonClass(generateAdapter = true)
data class Hierarchy(
    val path: String,
    val title: String,
    val type: String, val uri: String,
    val level: Int,
    val order: Int,
    val visibility: Boolean,
    val request: String?,
    val layouts: LayoutTemplate,
    val rss: Boolean,
    val createdAt: String?,
    val updatedAt: String?,
    val redirections: List<String>,
    val ads: Ads?,
    val adsTargeting: HierarchyAdsTargeting?,
    val analyticsTargeting: HierarchyAnalyticsTargeting?,
    val color: String,
    val headerTextColor: String,
    val isHidden: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(path)
            writeString(title)
            writeString(type)
            writeString(uri)
            writeInt(level)
            writeInt(order)
            // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (visibility) 1 else 0)
            // Nullable strings such as request, createdAt and updatedAt go through writeString
            // directly, so a null is written and later read back as null.
            writeString(request)
            // layouts is non-null, so it is written inline with no presence flag before it.
            layouts.writeToParcel(this,flags)
            writeInt(if (rss) 1 else 0)
            writeString(createdAt)
            writeString(updatedAt)
            writeStringList(redirections)
            // With a presence flag of 0, nothing else is written for ads, and the reader returns
            // null without reading further, for example when ads is null.
            if (ads == null) {
                writeInt(0)
            } else {
                writeInt(1)
                ads.writeToParcel(this,flags)
            }
            if (adsTargeting == null) {
                writeInt(0)
            } else {
                writeInt(1)
                adsTargeting.writeToParcel(this,flags)
            }
            if (analyticsTargeting == null) {
                writeInt(0)
            } else {
                writeInt(1)
                analyticsTargeting.writeToParcel(this,flags)
            }
            writeString(color)
            writeString(headerTextColor)
            writeInt(if (isHidden) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Hierarchy> {
        override fun createFromParcel(parcel: Parcel): Hierarchy {
            return with(parcel) {
                // The arguments are positional and follow the write order, and each !! throws if a
                // non-null field comes back null.
                Hierarchy(
                    readString()!!, readString()!!,
                    readString()!!, readString()!!,
                    readInt(), readInt(),
                    readInt() != 0, readString(),
                    parcelableCreator<LayoutTemplate>().createFromParcel(this), readInt() != 0,
                    readString(), readString(),
                    createStringArrayList()!!, if (readInt() == 0 ) null else Ads.CREATOR.createFromParcel(this),
                    if (readInt() == 0) null else parcelableCreator<HierarchyAdsTargeting>().createFromParcel(this),
                    if (readInt() == 0) null else parcelableCreator<HierarchyAnalyticsTargeting>().createFromParcel(this),
                    readString()!!, readString()!!, readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<Hierarchy?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Hierarchy> = Creator()
    }
}
