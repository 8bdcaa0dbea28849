package dorsafen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ViewAccountMenuTitleBinding
import databinding.ViewAccountNotifItemBinding
import util.ViewBindingUtils

internal class NotifAdapter(
    private val clickListener: ClickListener,
) : ListAdapter<NotifItem, RecyclerView.ViewHolder>(NotifDiffCallback()) {

    override fun getItemCount() = currentList.size

    /**
     * The view type is the ItemType ordinal, so reordering ItemType changes the ints that
     * onCreateViewHolder decodes.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is OptInItem -> ItemType.CONTENT
        is TitleItem -> ItemType.TITLE
    }.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) as NotifItem
        (holder as NotifViewHolder).onBindViewHolder(item, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An out-of-range view type falls back to a title row instead of throwing.
        val type = ItemType.values().getOrNull(viewType) ?: ItemType.TITLE
        val inflater = LayoutInflater.from(parent.context)
        // Both branches build a NotifViewHolder, so the cast in onBindViewHolder holds for every
        // row.
        return when (type) {
            ItemType.CONTENT -> NotifViewHolder(ViewBindingUtils.viewBinding(NotifItemInflater, inflater, parent) as ViewAccountNotifItemBinding)
            ItemType.TITLE -> NotifViewHolder(ViewBindingUtils.viewBinding(MenuTitleInflater, inflater, parent) as ViewAccountMenuTitleBinding)
        }
    }
}
