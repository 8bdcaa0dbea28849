/*
 * Base of a closed, parcelable hierarchy of display elements, each able to report validity and
 * expand into a list of view items.
 */
package com.quarilor.android.domain.models.display

import android.content.Context
import android.os.Parcelable
import app.article.ViewItem

sealed class Element : Parcelable {
    abstract fun isValid(): Boolean

    abstract fun toZoneViewItem(
        context: Context,
        textColor: Int,
        bgColor: Int,
        separatorColor: Int,
        isLast: Boolean
    ): ArrayList<ViewItem>
}
