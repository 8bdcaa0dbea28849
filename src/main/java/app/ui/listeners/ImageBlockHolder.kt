/*
 * Binds an ImageItem as a wide picture block. It sizes the image from the screen width minus
 * proportional margins, with the height from a ratio string resource, then loads the image and
 * fills the logo and legend. It also tags the image, legend and root with transition names from
 * the item so shared-element transitions can match them. A tap anywhere on the row goes to the
 * feed listener.
 */
package app.ui.listeners

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.article.ImageItem
import app.article.ItemBase
import app.binding.FeedItemListener
import app.databinding.ImageBlockBinding
import com.quarilor.android.R
import dimens.screenWidth
import dimens.toPx
import kotlin.math.roundToInt
import dimens.ratioHeight
import util.loadImage

class ImageBlockHolder(val binding: ImageBlockBinding) : BaseItemViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }

    override fun bind(item: ItemBase, clickListener: FeedItemListener) {
        if (item !is ImageItem) return

        // horizontal margins scaled from a 375dp reference width
        val endMarginRef = if (item.isAlone) 20f.toPx() else 40f.toPx()
        val startMargin = 20f.toPx() / 375f.toPx() * screenWidth()
        val endMargin = endMarginRef / 375f.toPx() * screenWidth()
        // Example: on a 1080 px screen, a non-alone item gets 20/375 and 40/375 of the width,
        // which is 57.6 and 115.2 px. These round to 58 and 115, leaving 907 px for the image.
        val componentWidth = screenWidth() - startMargin.roundToInt() - endMargin.roundToInt()
        val h = itemView.context.ratioHeight(R.string.block_article_detail_header_image_ratio, componentWidth)
        val image = binding.image
        val w = componentWidth
        val layoutParams1 = image.layoutParams as ConstraintLayout.LayoutParams
        layoutParams1.width = w
        layoutParams1.height = h
        image.layoutParams = layoutParams1

        image.loadImage(item.url)

        val logo = binding.logo
        // Clearing the logo when iconRes is null stops a recycled row from showing the previous
        // item's icon.
        item.iconRes?.let { logo.setImageResource(it) } ?: logo.setImageDrawable(null)
        val subtitle = binding.legend
        subtitle.isVisible = !item.subtitle.isNullOrBlank()
        subtitle.text = item.subtitle
        subtitle.setTextColor(item.textColor)
        subtitle.alpha = item.textAlpha
        ViewCompat.setTransitionName(image, item.imageKey)
        ViewCompat.setTransitionName(subtitle, item.legendKey)
        ViewCompat.setTransitionName(binding.root, item.backgroundKey)

        itemView.setOnClickListener { clickListener.onItemClick(item) }
    }
}
