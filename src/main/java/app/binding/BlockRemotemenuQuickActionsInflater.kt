/*
 * Inflates block_remotemenu_quick_actions, adds it to the parent when the flag is true, and hands
 * the root to BlockRemotemenuQuickActionsBinding.bind.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.BlockRemotemenuQuickActionsBinding
import com.quarilor.android.R

object BlockRemotemenuQuickActionsInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, BlockRemotemenuQuickActionsBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): BlockRemotemenuQuickActionsBinding {
        val root = p1.inflate(R.layout.block_remotemenu_quick_actions, p2, false)
        if (p3) {
            // A true flag with a null parent throws here at the !!.
            p2!!.addView(root)
        }
        return BlockRemotemenuQuickActionsBinding.bind(root)
    }
}
