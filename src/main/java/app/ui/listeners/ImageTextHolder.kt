/*
 * Binds a MenuItemViewItem into a two-column menu cell. The cell shows the item's image and label
 * and takes its colors from the item, with white and black resources passed as the defaults. A tap
 * reports the item to the feed listener.
 */
package app.ui.listeners

import app.article.ItemBase
import app.article.MenuItemViewItem
import app.binding.FeedItemListener
import app.databinding.MenuTwoColumnsItemBinding
import util.colorOrDefault
import com.quarilor.android.R
import dimens.toPx
import util.applyBackground
import util.loadImage

class ImageTextHolder(val binding: MenuTwoColumnsItemBinding) : BaseItemViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }

    override fun bind(item: ItemBase, clickListener: FeedItemListener) {
        if (item !is MenuItemViewItem) return

        val bgColor = binding.root.context.colorOrDefault(R.color.white, item.backgroundColor)
        val textColor = binding.root.context.colorOrDefault(com.quarilor.android.R.color.black, item.textColor)

        binding.root.setBackgroundColor(bgColor)
        binding.label.setTextColor(textColor)
        binding.image.loadImage(item.originalUrl, true, true)
        binding.label.text = item.label
        // Sets the background a second time, now through applyBackground with a 10f.toPx() radius.
        binding.root.applyBackground(bgColor, 10f.toPx(), true)
        binding.root.setOnClickListener {
            clickListener.onItemClick(item)
        }
    }
}
