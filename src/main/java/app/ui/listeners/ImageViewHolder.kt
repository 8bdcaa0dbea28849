/*
 * Binds a feed image block: the base class colours the zone, then the image view is sized to the
 * item's measured width and height and loaded from its URL, and a click on the whole block reports
 * the item's menu target.
 */
package app.ui.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.article.ImageViewItem
import app.article.ViewItem
import app.binding.FeedItemListener
import app.databinding.ImageBinding
import util.loadImage

/**
 * Image block: the image at the size measured by its ImageViewItem. A click opens the item's menu
 * target.
 */
class ImageViewHolder(val binding: ImageBinding) : BaseZoneViewHolder(binding.root) {

    companion object {
        const val TYPE = 0
    }

    override val separatorViews = arrayOf<View>(binding.separator.separatorView)

    override val titleViews = arrayOf<AppCompatTextView>()

    override fun bind(zoneViewItem: ViewItem, clickListener: FeedItemListener) {
        super.bind(zoneViewItem, clickListener)
        // Other item types keep only the base colouring.
        if (zoneViewItem !is ImageViewItem) return

        // Assigning the changed params back makes the view lay out again at the new size.
        binding.image.layoutParams = binding.image.layoutParams.apply {
            width = zoneViewItem.imageWidth
            height = zoneViewItem.imageHeight
        }
        binding.image.loadImage(zoneViewItem.imageUrl)
        val menuItem = zoneViewItem.menuItem
        binding.root.setOnClickListener {
            clickListener.onMenuItemClicked(menuItem.label, menuItem.target, menuItem.type)
        }
    }
}
