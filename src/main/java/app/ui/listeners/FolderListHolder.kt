/*
 * Shows an ArticleFolderViewItem's items as a horizontal inner RecyclerView. The constructor sets
 * that list up once, with spacing, a shared view pool and no item animator. Each bind runs the
 * base zone binding, fixes the list height from the block_folder_item_height dimension and submits
 * the items to a FeedAdapter.
 */
package app.ui.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.ArticleFolderViewItem
import app.article.ViewItem
import app.binding.FeedAdapter
import app.binding.FeedItemListener
import app.databinding.ArticleFolderBinding
import com.quarilor.android.R
import decor.SpacingItemDecoration
import dimens.toPx
import dimens.dimenPx

class FolderListHolder(
    val binding: ArticleFolderBinding,
    viewPool: RecyclerView.RecycledViewPool,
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
            SpacingItemDecoration(8.toPx())
        )
        binding.recyclerview.setRecycledViewPool(viewPool)
        // With no animator, submitted changes redraw in place instead of animating.
        binding.recyclerview.itemAnimator = null
        binding.recyclerview.isNestedScrollingEnabled = false
    }

    override fun bind(zoneViewItem: ViewItem, clickListener: FeedItemListener) {
        super.bind(zoneViewItem, clickListener)

        if (zoneViewItem !is ArticleFolderViewItem) return

        // The adapter is created once per holder, so later binds reuse it and keep the first
        // listener.
        if (binding.recyclerview.adapter == null) binding.recyclerview.adapter = FeedAdapter(clickListener)
        val params = binding.recyclerview.layoutParams
        // Unlike the slider holder, this height is a fixed resource value and is not taken from
        // the item.
        params.height = R.dimen.block_folder_item_height.dimenPx(binding.root.context)
        binding.recyclerview.layoutParams = params
        (binding.recyclerview.adapter as? FeedAdapter)?.submitItems(zoneViewItem.items)
    }
}
