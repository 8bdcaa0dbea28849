/*
 * Describes an ad banner block keyed by the placement's key. apply runs buildKey() on the
 * placement before key is read for the superclass. measure() sets a fixed ad size of 300 by 250 dp
 * converted to pixels. Height is the measured title height plus the ad height and three margins.
 */
package app.article

import android.content.Context
import ad.mediation2.PlacementKey
import com.quarilor.android.R
import com.quarilor.android.domain.models.Configuration
import dimens.toPx
import dimens.sumDimens
import dimens.measureTextHeight

data class SmartAdBannerViewItem(
    @JvmField val adPlacement: PlacementKey,
    override val textColor: Int,
    override val bgColor: Int,
    override val separatorColor: Int
) : ViewItem(
    adPlacement.apply { buildKey() }.key,
    textColor,
    bgColor,
    separatorColor
) {

    // Zero until measure() runs; copy() does not carry adWidth or adHeight over.
    @JvmField var adWidth = 0

    @JvmField var adHeight = 0

    override fun measure(context: Context, configuration: Configuration?) {
        // No maxWidth is passed here, so the title is measured with measureTextHeight's default
        // width.
        val titleHeight = context.getString(R.string.block_smart_ad_banner_title)
            .measureTextHeight(
                context,
                R.dimen.small3_text_size,
                R.dimen.small3_line_height,
                R.font.golos_demi_bold
            )
        // The ad width only feeds adWidth; height uses adHeight but not adWidth.
        adWidth = 300.toPx()
        adHeight = 250.toPx()
        height =
            titleHeight + adHeight + context.sumDimens(
                R.dimen.block_smart_ad_banner_title_margin_top,
                R.dimen.block_smart_ad_banner_view_margin_top,
                R.dimen.block_smart_ad_banner_view_margin_bottom
            )
    }

    override fun copy(): ViewItem {
        return SmartAdBannerViewItem(adPlacement, textColor, bgColor, separatorColor)
    }
}
