/*
 * Builds a BlockMenuCardsBinding from block_menu_cards, which holds three card items bound through
 * CardItemBinding and one separator include. The lookups run first item, second item, separator,
 * third item, matching the constructor's argument order. Each step records its id first, so the
 * exception names the first child not found. Attaching to the parent happens before any lookup, so
 * with a true flag a failed lookup leaves the inflated view already added to the parent.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.BlockMenuCardsBinding
import app.databinding.CardItemBinding
import app.databinding.SeparatorBinding
import com.quarilor.android.R
import com.quarilor.android.R.id as Id

object BlockMenuCardsInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, BlockMenuCardsBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): BlockMenuCardsBinding {
        val root = p1.inflate(R.layout.block_menu_cards, p2, false)
        if (p3) {
            p2!!.addView(root)
        }
        val layout = root as ConstraintLayout
        // Id of the view being looked up, reported if it is missing
        var id = Id.first_item
        val firstItemView = ViewBindings.findChildViewById<View>(root, Id.first_item)
        if (firstItemView != null) {
            // All three items are bound with CardItemBinding, so each included card must have the
            // same inner structure.
            val firstItem = CardItemBinding.bind(firstItemView)
            id = Id.second_item
            val secondItemView = ViewBindings.findChildViewById<View>(root, Id.second_item)
            if (secondItemView != null) {
                val secondItem = CardItemBinding.bind(secondItemView)
                id = com.quarilor.android.R.id.separator
                val separatorView = ViewBindings.findChildViewById<View>(root, com.quarilor.android.R.id.separator)
                if (separatorView != null) {
                    val separator = SeparatorBinding.bind(separatorView)
                    id = Id.third_item
                    val thirdItemView = ViewBindings.findChildViewById<View>(root, Id.third_item)
                    if (thirdItemView != null) {
                        val thirdItem = CardItemBinding.bind(thirdItemView)
                        return BlockMenuCardsBinding(layout, firstItem, secondItem, separator, thirdItem)
                    }
                }
            }
        }
        // For example, if every view is present except third_item, id holds third_item when this
        // line runs, and the message names that resource.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
