/*
 * Zone holder around a nested `RecyclerView`. `init` configures the list once: spacing decoration,
 * a recycled view pool supplied from outside, no item animator and no nested scrolling. `bind`
 * runs the base binding, then, only for a `QuickActionsViewItem`, creates a `FeedAdapter` if none
 * is attached yet, sets the list height to `itemsHeight` and submits the item list.
 */
package app.ui.listeners

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.quarilor.android.R
import app.databinding.RecyclerBinding
import decor.SpacingItemDecoration
import app.binding.FeedAdapter
import app.binding.FeedItemListener
import app.article.QuickActionsViewItem
import app.article.ViewItem
import app.ui.ContextColors

class RecyclerZoneViewHolder(
    val binding: RecyclerBinding,
    viewPool: RecyclerView.RecycledViewPool
) : BaseZoneViewHolder(binding.root) {

    override val recyclerView = binding.recyclerview

    /**
     * This zone has no separator views to expose.
     */
    override val separatorViews = null

    override val titleViews = arrayOf<AppCompatTextView>()

    init {
        recyclerView.addItemDecoration(SpacingItemDecoration(
            ContextColors.dimenPx(R.dimen.rubric_main_menu_spacing, binding.root.context)
        ))

        // The pool comes from outside, so item views can be reused across every list given the
        // same pool.
        recyclerView.setRecycledViewPool(viewPool)
        // With no item animator, resubmitted items change without animation.
        recyclerView.itemAnimator = null
        // Nested scrolling is switched off for this inner list.
        recyclerView.isNestedScrollingEnabled = false
    }

    override fun bind(zoneViewItem: ViewItem, clickListener: FeedItemListener) {
        super.bind(zoneViewItem, clickListener)

        if (zoneViewItem is QuickActionsViewItem) {
            binding.recyclerview.also {
                // The adapter is built only once per holder, so it keeps the `clickListener` from
                // the first bind; later binds reuse that adapter and listener.
                if (it.adapter == null) {
                    it.adapter = FeedAdapter(clickListener)
                }

                // The height is reset on every bind because a recycled holder may previously have
                // shown a zone of a different height.
                it.layoutParams = it.layoutParams.also { params ->
                    params.height = zoneViewItem.itemsHeight
                }

                (it.adapter as? FeedAdapter)?.submitItems(zoneViewItem.items)
            }
        }
    }
}
