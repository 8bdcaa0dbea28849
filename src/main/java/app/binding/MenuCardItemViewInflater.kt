package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarilor.android.R
import app.databinding.BlockMenuCardItemBinding

/**
 * Inflates block_menu_card_item, attaches it here if asked, and leaves the view lookups to bind.
 */
fun MenuCardItemViewInflater(): (LayoutInflater, ViewGroup, Boolean) -> BlockMenuCardItemBinding =
    { inflater, parent, attachToParent ->
        val root = inflater.inflate(R.layout.block_menu_card_item, parent, false)
        if (attachToParent) parent.addView(root)
        BlockMenuCardItemBinding.bind(root)
    }
