/*
 * Binds a slider row that shows an item's list in a nested RecyclerView. At construction the
 * nested list gets its spacing, the caller's shared view pool and disabled animations, and it is
 * exposed to the base class as recyclerView. bind sets the list's height from the item and submits
 * its items to an adapter created on the first bind.
 */
package app.ui.listeners

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.article.ArticleSpeakingSliderViewItem
import app.article.ItemBase
import app.article.ViewItem
import app.binding.FeedAdapter
import app.binding.FeedItemListener
import app.databinding.ArticleSpeakingSliderBinding
import decor.SpacingItemDecoration
import dimens.toPx

class ZoneBlockRecyclerHolder(
    val binding: ArticleSpeakingSliderBinding,
    viewPool: RecyclerView.RecycledViewPool,
) : BaseZoneViewHolder(binding.root) {
    override val separatorViews = arrayOf(binding.separator.separatorView)
    override val titleViews = emptyArray<AppCompatTextView>()

    private val nestedList = binding.recyclerview.apply {
        addItemDecoration(SpacingItemDecoration(23.toPx()))

        setRecycledViewPool(viewPool)
        itemAnimator = null
        isNestedScrollingEnabled = false
    }

    override val recyclerView: RecyclerView = nestedList

    override fun bind(zoneViewItem: ViewItem, clickListener: FeedItemListener) {
        super.bind(zoneViewItem, clickListener)

        // Other item types get only the base binding, and the nested list keeps whatever it last
        // showed.
        if (zoneViewItem !is ArticleSpeakingSliderViewItem) return

        if (binding.recyclerview.adapter == null) {
            // Created only once, so later binds reuse the click listener from the first bind.
            binding.recyclerview.adapter = FeedAdapter(clickListener)
        }

        // Fixes the nested list to the item's itemsHeight rather than letting it size itself from
        // its children.
        binding.recyclerview.layoutParams = binding.recyclerview.layoutParams.apply {
            height = zoneViewItem.itemsHeight
        }

        (binding.recyclerview.adapter as? FeedAdapter)?.submitItems(zoneViewItem.items as List<ItemBase>)
    }
}
