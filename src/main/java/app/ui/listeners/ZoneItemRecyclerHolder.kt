/*
 * Binds a row listing YourPlaceListViewItem entries in a nested RecyclerView that uses the
 * caller's shared view pool, spacing of 10 converted to pixels and no item animations. bind
 * ignores other item types and creates the adapter on the first bind with that bind's click
 * listener. It then fixes the list height to itemsHeight and submits the items.
 */
package app.ui.listeners

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.article.ItemBase
import app.article.ViewItem
import app.article.YourPlaceListViewItem
import app.binding.FeedAdapter
import app.binding.FeedItemListener
import app.databinding.MenuServicesBinding
import decor.SpacingItemDecoration
import dimens.toPx

class ZoneItemRecyclerHolder(
    val binding: MenuServicesBinding,
    viewPool: RecyclerView.RecycledViewPool,
) : BaseZoneViewHolder(binding.root) {
    override val separatorViews = arrayOf(binding.separator.separatorView)
    override val titleViews = emptyArray<AppCompatTextView>()

    private val nestedList: RecyclerView = binding.recyclerview.apply {
        addItemDecoration(SpacingItemDecoration(10.toPx()))
        setRecycledViewPool(viewPool)
        itemAnimator = null
        itemAnimator = null
        isNestedScrollingEnabled = false
    }

    override val recyclerView: RecyclerView = nestedList

    override fun bind(zoneViewItem: ViewItem, clickListener: FeedItemListener) {
        super.bind(zoneViewItem, clickListener)

        if (zoneViewItem !is YourPlaceListViewItem) return

        if (binding.recyclerview.adapter == null) {
            // Created only once, so later binds reuse the first click listener.
            binding.recyclerview.adapter = FeedAdapter(clickListener)
        }

        binding.recyclerview.layoutParams = binding.recyclerview.layoutParams.apply {
            // Fixed height from the item, so the nested list does not size itself from its
            // children.
            height = zoneViewItem.itemsHeight
        }

        (binding.recyclerview.adapter as? FeedAdapter)?.submitItems(zoneViewItem.items as List<ItemBase>)
    }
}
