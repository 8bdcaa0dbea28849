/*
 * An ad element that creates a Taboola classic page from host and pageUrl as soon as it is
 * constructed. Calling generatePage with a context and listener later builds a classic unit from
 * that page. The renderer receives the element itself, wrapped in a TaboolaClassicViewItem, so
 * mClassicUnit stays null until generatePage has run. Only the five constructor values cross a
 * Parcel: the read side builds a new page, and its unit starts null again.
 */
package com.quarilor.android.domain.models.display

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import app.article.ViewItem
import app.article.TaboolaClassicViewItem

import com.taboola.android.TBLClassicPage
import com.taboola.android.TBLClassicUnit
import com.taboola.android.Taboola
import com.taboola.android.listeners.TBLClassicListener

data class TaboolaAdDisplay(
    val mode: String,
    val placement: String,
    val placementType: Int,
    val pageUrl: String,
    val host: String
) : Element() {

    private var mClassicPage: TBLClassicPage = Taboola.getClassicPage(
        "https://$host$pageUrl",
        "article"
    )

    /**
     * Declared in the class body, so neither this field nor mClassicPage takes part in equals,
     * hashCode or copy; a copy builds a fresh page and starts with no unit.
     */
    var mClassicUnit: TBLClassicUnit? = null

    fun generatePage(context: Context, listener: TBLClassicListener) {
        mClassicUnit = mClassicPage.build(context, placement, mode, placementType, listener)
    }

    override fun toZoneViewItem(
        context: Context,
        textColor: Int,
        bgColor: Int,
        separatorColor: Int,
        isLast: Boolean
    ): ArrayList<ViewItem> {
        return arrayListOf<ViewItem>(TaboolaClassicViewItem(this))
    }

    override fun isValid() = true

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaboolaAdDisplay> = object : Parcelable.Creator<TaboolaAdDisplay> {
            // Fields are read in the exact order writeToParcel writes them: mode, placement,
            // placementType, pageUrl, host.
            override fun createFromParcel(parcel: Parcel): TaboolaAdDisplay {
                return TaboolaAdDisplay(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TaboolaAdDisplay?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(mode)
            writeString(placement)
            writeInt(placementType)
            writeString(pageUrl)
            writeString(host)
        }
    }

    override fun describeContents(): Int = 0
}
