/*
 * Draws a QuickActionItem as a pill-shaped button. The container gets the item's height, a radius
 * of half that height, the item's background color and an optional stroke color. The root gets the
 * same padding on all four sides from itemPadding, and taps on the container go to the feed
 * listener.
 */
package app.ui.listeners

import app.article.ItemBase
import app.article.QuickActionItem
import app.binding.FeedItemListener
import app.databinding.RemoteMenuQuickActionItemBinding
import util.toColor
import util.applyBackground

class TextBlockHolder(val binding: RemoteMenuQuickActionItemBinding) : BaseItemViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }

    override fun bind(item: ItemBase, clickListener: FeedItemListener) {
        if (item !is QuickActionItem) return

        val color = item.height
        // Half the height rounds the ends fully; for example, a height of 40 gives a radius of
        // 20f.
        val radius = color / 2f
        val context = binding.root.context
        val textColor = item.textColor.toColor(context)
        // This is null when the item has no strokeColor, and that null is what gets passed on as
        // borderColor.
        val borderColor = item.strokeColor?.let { it.toColor(binding.root.context) }
        binding.label.text = item.label
        binding.label.setTextColor(textColor)
        val layoutParams = binding.container.layoutParams
        layoutParams.height = color
        binding.container.layoutParams = layoutParams
        val color2 = item.backgroundColor.toColor(binding.root.context)
        binding.container.applyBackground(
            color2,
            radius,
            borderColor = borderColor
        )
        val padding = item.itemPadding
        binding.root.setPadding(padding, padding, padding, padding)
        binding.container.setOnClickListener { clickListener.onItemClick(item) }
    }
}
