/*
 * Describes a Smart ad slot, as a banner or a native ad, by its site, page and format ids plus a
 * targeting string. Each variant builds a PlacementKey from those four values when constructed. It
 * then hands that key, with the text and separator colors, to a one-element list holding its own
 * view item type. Both variants are always valid.
 */
package com.quarilor.android.domain.models.display

import android.content.Context
import androidx.core.content.ContextCompat
import ad.mediation2.PlacementKey
import app.article.SmartAdBannerViewItem
import app.article.SmartAdNativeViewItem
import app.article.ViewItem
import com.quarilor.android.R
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

sealed class SmartAdDisplay : Element() {
    /**
     * Only the four constructor values take part in the data class's equals, hashCode and copy;
     * adPlacement, declared in the body, does not.
     */
    @Parcelize
    data class Banner(val siteId: Long, val pageId: Long, val formatId: Long, val targeting: String) : SmartAdDisplay() {
        /**
         * bgColor is not used; the background is R.color.greyLight, resolved through context.
         */
        override fun toZoneViewItem(
            context: Context,
            textColor: Int,
            bgColor: Int,
            separatorColor: Int,
            isLast: Boolean,
        ): ArrayList<ViewItem> =
            arrayListOf(
                SmartAdBannerViewItem(
                    adPlacement,
                    textColor,
                    ContextCompat.getColor(context, R.color.greyLight),
                    separatorColor,
                ),
            )

        override fun isValid(): Boolean = true

        // Not written to the parcel; rebuilt from the ids when the object is recreated.
        @IgnoredOnParcel
        var adPlacement = PlacementKey(siteId, pageId, formatId, targeting)
    }

    @Parcelize
    data class Native(val siteId: Long, val pageId: Long, val formatId: Long, val targeting: String) : SmartAdDisplay() {
        /**
         * Same as Banner's conversion, but yields a SmartAdNativeViewItem.
         */
        override fun toZoneViewItem(
            context: Context,
            textColor: Int,
            bgColor: Int,
            separatorColor: Int,
            isLast: Boolean,
        ): ArrayList<ViewItem> =
            arrayListOf(
                SmartAdNativeViewItem(
                    adPlacement,
                    textColor,
                    ContextCompat.getColor(context, R.color.greyLight),
                    separatorColor,
                ),
            )

        override fun isValid(): Boolean = true

        // Not written to the parcel; rebuilt from the ids when the object is recreated.
        @IgnoredOnParcel
        var adPlacement = PlacementKey(siteId, pageId, formatId, targeting)
    }
}
