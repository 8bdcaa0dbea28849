/*
 * Behaves the same as MenuCardItemViewInflater: both inflate block_menu_card_item and return a
 * CardItemBinding. A change made to one does not reach the other.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarilor.android.R
import app.databinding.CardItemBinding

/**
 * Inflates block_menu_card_item and leaves resolving its child views to
 * CardItemBinding.bind.
 */
object MenuCardItemInflater : (LayoutInflater, ViewGroup, Boolean) -> CardItemBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): CardItemBinding = run {
        val root = inflater.inflate(R.layout.block_menu_card_item, parent, false)
        if (attachToParent) parent.addView(root)
        CardItemBinding.bind(root)
    }
}
