/*
 * Gallery is article metadata of kind "gallery" that holds images and labels. It is mapped to JSON
 * by an adapter and also crosses process boundaries as a Parcelable with a hand-written layout.
 * writeToParcel and Creator.createFromParcel must agree on one order: image count, images, label
 * count, label names.
 */
package com.quarilor.android.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.quarilor.android.data.entities.models.LabelType
import com.quarilor.android.data.entities.models.MetadataImage
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Gallery(
    val images: List<MetadataImage>,
    override val labels: List<LabelType>,
) : ArticleMetadata("gallery", labels) {
    override fun describeContents(): Int = 0

    // Each list is written as its size followed by its items.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(images.size)
        images.forEach { it.writeToParcel(out, flags) }
        out.writeInt(labels.size)
        // Labels are stored by enum constant name, so renaming a LabelType constant stops older
        // parcels from reading back.
        labels.forEach { out.writeString(it.name) }
    }

    class Creator : Parcelable.Creator<Gallery> {
        override fun createFromParcel(parcel: Parcel): Gallery = Gallery(
            mutableListOf<MetadataImage>().apply {
                // Reads the count first, then exactly that many images, in the order writeToParcel
                // wrote them.
                repeat(parcel.readInt()) {
                    add(parcelableCreator<MetadataImage>().createFromParcel(parcel))
                }
            },
            mutableListOf<LabelType>().apply {
                repeat(parcel.readInt()) {
                    // A null string fails on the !! check, and a name that matches no constant
                    // makes valueOf throw IllegalArgumentException.
                    add(LabelType.valueOf(parcel.readString()!!))
                }
            }
        )

        override fun newArray(size: Int): Array<Gallery?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * The field is exposed as a static field named CREATOR, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Gallery> = Creator()
    }
}
