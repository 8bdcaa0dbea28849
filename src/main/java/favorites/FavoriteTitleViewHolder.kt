/*
 * Shows a TitleItem's text and pushes the text view down by the item's topInset, applied as its
 * top margin.
 */
package favorites

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.databinding.ConstraintLabelBinding

/**
 * View holder for a title section.
 */
internal class FavoriteTitleViewHolder(
    val binding: ConstraintLabelBinding
) : ItemViewHolder(binding.root) {

    /**
     * Bind the selected title section.
     */
    override fun bind(viewItem: ListItem, clickListener: ItemClickListener) {
        // Items of any other type leave the view as it was.
        if (viewItem !is TitleItem) return
        binding.text.text = viewItem.text
        val topInset = viewItem.topInset
        // The margin is rewritten on every bind, because a recycled holder would otherwise keep
        // the previous item's inset.
        binding.text.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = topInset
        }
    }

    companion object {
        val viewType = 0
    }
}
