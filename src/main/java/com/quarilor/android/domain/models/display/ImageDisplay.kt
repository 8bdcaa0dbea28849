/*
 * Wraps an image id, an optional image type, a menu item and a last-update string as a display
 * element that is always valid and expands into one ImageViewItem. It parcels itself by hand and
 * hands the menu item to MenuItem's own parcel code in the middle of the stream. Write and read
 * order must therefore match exactly.
 */
package com.quarilor.android.domain.models.display

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.article.ImageViewItem
import app.article.ViewItem
import com.quarilor.android.domain.models.Media
import com.quarilor.android.domain.models.MenuItem
import kotlinx.parcelize.parcelableCreator

data class ImageDisplay(
    val idImage: String,
    val imageType: Media.ImageType?,
    val menuItem: MenuItem,
    val lastUpdate: String?
) : Element() {

    override fun describeContents(): Int {
        return 0
    }

    override fun isValid(): Boolean = true

    override fun toZoneViewItem(
        context: Context,
        textColor: Int,
        bgColor: Int,
        separatorColor: Int,
        isLast: Boolean
    ) = arrayListOf<ViewItem>(
        ImageViewItem(
            idImage,
            menuItem,
            imageType,
            lastUpdate,
            textColor,
            bgColor,
            separatorColor
        )
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(idImage)
            // The nullable image type is preceded by a 1/0 presence flag. createFromParcel reads
            // the flag first and reads a name only when the flag is non-zero.
            imageType?.let {
                writeInt(1)
                writeString(it.name)
            } ?: kotlin.run {
                writeInt(0)
            }
            // The menu item is written inline into the same parcel. Its read through
            // parcelableCreator must consume exactly these bytes before lastUpdate is read.
            menuItem.writeToParcel(out, flags)
            writeString(lastUpdate)
        }
    }

    class Creator : Parcelable.Creator<ImageDisplay> {
        override fun createFromParcel(parcel: Parcel) = ImageDisplay(
            parcel.readString()!!,
            if (parcel.readInt() != 0) Media.ImageType.valueOf(parcel.readString()!!) else null,
            parcelableCreator<MenuItem>().createFromParcel(parcel),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ImageDisplay?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageDisplay> = Creator()
    }
}
