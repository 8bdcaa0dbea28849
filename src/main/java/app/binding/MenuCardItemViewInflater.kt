/*
 * Inflates block_menu_card_item with parent's layout params and adds it to parent only when asked.
 * It then lets CardItemBinding.bind resolve and check the child views.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarilor.android.R
import app.databinding.CardItemBinding

object MenuCardItemViewInflater : (LayoutInflater, ViewGroup, Boolean) -> CardItemBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): CardItemBinding = run {
        val root = inflater.inflate(R.layout.block_menu_card_item, parent, false)
        if (attachToParent) parent.addView(root)
        CardItemBinding.bind(root)
    }
}
