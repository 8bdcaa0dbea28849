/*
 * Displays notification items in a RecyclerView as two row kinds: NotifItem2 entries become
 * content rows and every other item becomes a title row. getItemViewType turns each item into an
 * ItemType ordinal, onCreateViewHolder maps that ordinal back to inflate the matching binding, and
 * onBindViewHolder hands the item and the click listener to the holder. List changes are diffed
 * through NotifDiffCallback by ListAdapter.
 */
package dorsafen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AccountMenuTitleBinding
import app.databinding.NotifItemBinding
import util.ViewBindingUtils

internal class NotifAdapter(
    private val clickListener: NotifClickListener,
) : ListAdapter<NotifItem, RecyclerView.ViewHolder>(NotifDiffCallback() as DiffUtil.ItemCallback<NotifItem>) {

    override fun getItemCount() = currentList.size

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is NotifItem2 -> ItemType.CONTENT
        else -> ItemType.TITLE
    }.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) as NotifItem
        (holder as NotifViewHolder).onBindViewHolder(item, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An ordinal outside ItemType's range falls back to TITLE instead of throwing.
        val type = ItemType.values().getOrNull(viewType) ?: ItemType.TITLE
        val inflater = LayoutInflater.from(parent.context)
        return when (type) {
            ItemType.CONTENT -> NotifBindingViewHolder(ViewBindingUtils.viewBinding(NotifItemInflater, inflater, parent) as NotifItemBinding)
            ItemType.TITLE -> NotifBindingViewHolder(ViewBindingUtils.viewBinding(MenuTitleInflater, inflater, parent) as AccountMenuTitleBinding)
        }
    }
}
