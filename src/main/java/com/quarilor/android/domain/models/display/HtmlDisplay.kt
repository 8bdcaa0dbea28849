/*
 * Holds an HTML snippet, a height and a web-view font size as a display element, and expands into
 * one HtmlViewItem carrying the zone colours. It parcels itself by hand: writeToParcel and
 * Creator.createFromParcel must keep the same order of content, height, then font size.
 */
package com.quarilor.android.domain.models.display

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.article.HtmlViewItem
import app.article.ViewItem
import com.quarilor.android.domain.models.FontSize

data class HtmlDisplay(val content: String, val height: Int, val webViewFontSize: FontSize) : Element() {

    /**
     * Blank or whitespace-only content, or a height of zero or less, makes the element invalid.
     */
    override fun isValid(): Boolean = !content.isBlank() && height > 0

    override fun toZoneViewItem(
        context: Context,
        textColor: Int,
        bgColor: Int,
        separatorColor: Int,
        isLast: Boolean
    ) = arrayListOf<ViewItem>(
        HtmlViewItem(
            content,
            height,
            webViewFontSize,
            textColor,
            bgColor,
            separatorColor
        )
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(content)
            writeInt(height)
            // The font size is written as its enum constant name. On reading, FontSize.valueOf
            // throws if that name matches no constant.
            writeString(webViewFontSize.name)
        }
    }

    class Creator : Parcelable.Creator<HtmlDisplay> {
        override fun createFromParcel(parcel: Parcel) =
            HtmlDisplay(
                parcel.readString()!!,
                parcel.readInt(),
                FontSize.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int): Array<HtmlDisplay?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HtmlDisplay> = Creator()
    }
}
