/*
 * A suggestion element that pairs a shown label with a query. It renders as exactly one
 * SuggestionViewItem, which receives the label, the text colour, the query and the two remaining
 * colours. It crosses a Parcel as two strings, label first and then query.
 */
package com.quarilor.android.domain.models.display

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import app.article.ViewItem
import app.article.SuggestionViewItem

data class SuggestionDisplay(val label: String, val query: String) : Element() {

    override fun toZoneViewItem(
        context: Context,
        textColor: Int,
        bgColor: Int,
        separatorColor: Int,
        isLast: Boolean
    ): ArrayList<ViewItem> {
        return arrayListOf<ViewItem>(SuggestionViewItem(label, textColor, query, bgColor, separatorColor))
    }

    /**
     * Both strings must contain a non-whitespace character, so a label or query made only of
     * spaces makes the element invalid.
     */
    override fun isValid() = label.isBlank().not() && query.isBlank().not()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuggestionDisplay> = object : Parcelable.Creator<SuggestionDisplay> {
            override fun createFromParcel(parcel: Parcel): SuggestionDisplay {
                // Reads the strings back in the order writeToParcel wrote them, label then query;
                // a null string here throws from the !!.
                return SuggestionDisplay(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SuggestionDisplay?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(label)
            writeString(query)
        }
    }

    override fun describeContents(): Int = 0
}
