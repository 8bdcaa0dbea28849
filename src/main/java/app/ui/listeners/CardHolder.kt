/*
 * Binds a MenuServiceItem into a card: it colors the title strip from the item, passing blueDark
 * and white resources as the defaults, then loads the image, rounds the card block and forwards
 * taps on that block to the feed listener. Items of any other type leave the views untouched.
 */
package app.ui.listeners

import app.article.ItemBase
import app.article.MenuServiceItem
import app.binding.FeedItemListener
import app.databinding.CardItemBinding
import util.colorOrDefault
import com.quarilor.android.R
import dimens.toPx
import util.loadImage
import util.radiusF

class CardHolder(val binding: CardItemBinding) : BaseItemViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }

    override fun bind(item: ItemBase, clickListener: FeedItemListener) {
        // When the item has another type, the views keep whatever an earlier bind set.
        if (item !is MenuServiceItem) return

        val bgColor = binding.root.context.colorOrDefault(R.color.blueDark, item.backgroundColor)
        val textColor = binding.root.context.colorOrDefault(com.quarilor.android.R.color.white, item.textColor)

        binding.cardImage.loadImage(item.imageUrl, true)
        binding.cardTitle.setBackgroundColor(bgColor)
        binding.cardTitle.setTextColor(textColor)
        binding.cardTitle.text = item.label

        binding.blockMenuCardItem.radiusF(10f.toPx())
        binding.blockMenuCardItem.setOnClickListener {
            clickListener.onItemClick(item)
        }
    }
}
