/*
 * Describes the empty "your place" block. Every instance has the same key, the class name of
 * YourPlaceDisplay, and differs only in colours. measure() measures the title within a fraction of
 * the content width, then adds fixed margins, image and button heights to get height.
 */
package app.article

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import com.quarilor.android.R
import com.quarilor.android.domain.models.Configuration
import com.quarilor.android.domain.models.display.YourPlaceDisplay
import dimens.screenWidth
import dimens.sumDimens
import dimens.measureTextHeight

data class YourPlaceEmptyViewItem(
    override val textColor: Int,
    override val bgColor: Int,
    override val separatorColor: Int
) : ViewItem(YourPlaceDisplay::class.java.name, textColor, bgColor, separatorColor) {

    override fun measure(context: Context, configuration: Configuration?) {
        // Available width is screenWidth() minus one horizontal margin on each side.
        val s = screenWidth() - context.sumDimens(R.dimen.horizontal_margin, R.dimen.horizontal_margin)
        // Stays 0 if the width resource is missing, in which case the title is measured with
        // maxWidth 0.
        var titleWidth = 0
        try {
            val outValue = TypedValue()
            // Passing true resolves references in the resource before its value lands in outValue.
            context.resources.getValue(
                R.integer.block_your_place_title_width_percent,
                outValue,
                true
            )
            // The resource value is used as a fraction of s and truncated. For example, 0.65 with
            // s of 999 px gives 649.35, which becomes 649.
            titleWidth = (outValue.float * s).toInt()
        } catch (e: Resources.NotFoundException) {
            // default value
        }
        val titleHeight = context.getString(R.string.block_your_place_title)
            .measureTextHeight(
                context, R.dimen.body2_text_size, R.dimen.body2_line_height, R.font.golos_demi_bold,
                maxWidth = titleWidth
            )

        // Title height is the only measured part; every other term is a fixed dimension.
        height = titleHeight + context.sumDimens(
            R.dimen.block_your_place_background_margin_top,
            R.dimen.block_your_place_background_margin_bottom,
            R.dimen.block_your_place_image_margin_top,
            R.dimen.block_your_place_image_height,
            R.dimen.block_your_place_title_margin_top,
            R.dimen.block_your_place_button_margin_top,
            R.dimen.block_your_place_button_height,
            R.dimen.block_your_place_button_margin_bottom
        )
    }

    /**
     * Only the colours carry over, since the key is the same for every instance.
     */
    override fun copy(): ViewItem {
        return YourPlaceEmptyViewItem(textColor, bgColor, separatorColor)
    }
}
