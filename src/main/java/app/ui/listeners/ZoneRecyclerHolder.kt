/*
 * Binds a services row into a nested RecyclerView that is set up once with the caller's shared
 * view pool, spacing and no item animations. On the first bind it creates the adapter and
 * registers a ScrollToTopObserver on it. Each bind of a ServicesViewItem then fixes the list
 * height to itemsHeight and submits the items; other item types get only the base binding.
 */
package app.ui.listeners

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.article.ServicesViewItem
import app.article.ItemBase
import app.article.ViewItem
import app.binding.FeedAdapter
import app.binding.FeedItemListener
import app.binding.ScrollToTopObserver
import app.databinding.MenuServicesBinding
import decor.SpacingItemDecoration
import dimens.toPx

class ZoneRecyclerHolder(
    val binding: MenuServicesBinding,
    viewPool: RecyclerView.RecycledViewPool,
) : BaseZoneViewHolder(binding.root) {
    override val separatorViews = arrayOf(binding.separator.separatorView)
    override val titleViews = emptyArray<AppCompatTextView>()

    private val nestedList = binding.recyclerview.apply {
        addItemDecoration(SpacingItemDecoration(10.toPx()))
        setRecycledViewPool(viewPool)
        itemAnimator = null
        itemAnimator = null
        isNestedScrollingEnabled = false
    }

    override val recyclerView: RecyclerView = nestedList

    override fun bind(zoneViewItem: ViewItem, clickListener: FeedItemListener) {
        super.bind(zoneViewItem, clickListener)

        if (zoneViewItem !is ServicesViewItem) return

        if (binding.recyclerview.adapter == null) {
            // The observer is registered together with the adapter's creation, so rebinding never
            // registers it a second time.
            binding.recyclerview.adapter = FeedAdapter(clickListener).also {
                it.registerAdapterDataObserver(ScrollToTopObserver(binding.recyclerview))
            }
        }

        binding.recyclerview.layoutParams = binding.recyclerview.layoutParams.apply {
            // Height comes from the item, so the nested list keeps that size whatever its children
            // measure.
            height = zoneViewItem.itemsHeight
        }

        (binding.recyclerview.adapter as? FeedAdapter)?.submitItems(zoneViewItem.items as List<ItemBase>)
    }
}
