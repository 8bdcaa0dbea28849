/*
 * Hosts an ArticleMSliderViewItem as a horizontal RecyclerView inside a feed zone. The constructor
 * configures that inner list once. Each bind then runs the base zone binding, sizes the list to
 * the item's itemsHeight and hands the item's children to a FeedAdapter.
 */
package app.ui.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.ArticleMSliderViewItem
import app.article.ViewItem
import app.binding.FeedAdapter
import app.binding.FeedItemListener
import app.databinding.ArticleMSliderBinding
import decor.SpacingItemDecoration
import dimens.toPx

class CarouselHolder(
    val binding: ArticleMSliderBinding,
    viewPool: RecyclerView.RecycledViewPool
) : BaseZoneViewHolder(binding.root) {
    override val separatorViews: Array<View> = arrayOf(binding.separator.separatorView)
    override val titleViews: Array<AppCompatTextView> = arrayOf()
    override val recyclerView: RecyclerView = binding.recyclerview

    init {
        binding.recyclerview.layoutManager = LinearLayoutManager(
            binding.root.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.recyclerview.addItemDecoration(
            SpacingItemDecoration(10.toPx())
        )
        // Sharing the pool passed in lets the inner lists of several holders reuse the same item
        // views.
        binding.recyclerview.setRecycledViewPool(viewPool)
        binding.recyclerview.itemAnimator = null
        binding.recyclerview.isNestedScrollingEnabled = false
    }

    override fun bind(zoneViewItem: ViewItem, clickListener: FeedItemListener) {
        super.bind(zoneViewItem, clickListener)

        if (zoneViewItem !is ArticleMSliderViewItem) return

        // The adapter is built on the first bind only, so the listener from that bind stays in use
        // if the holder is later rebound with another clickListener.
        if (binding.recyclerview.adapter == null) binding.recyclerview.adapter = FeedAdapter(clickListener)
        val params = binding.recyclerview.layoutParams
        // The height is set again on every bind because a recycled holder may show a slider of
        // another height.
        params.height = zoneViewItem.itemsHeight
        binding.recyclerview.layoutParams = params
        (binding.recyclerview.adapter as? FeedAdapter)?.submitItems(zoneViewItem.items)
    }
}
