/*
 * Returns a factory lambda that inflates the ad block layout and wraps its LinearLayout root in a
 * binding that holds no child views.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.quarilor.android.R
import app.databinding.BlockTaboolaAdBinding

fun TaboolaAdInflater(): (LayoutInflater, ViewGroup, Boolean) -> BlockTaboolaAdBinding =
    { inflater, parent, attachToParent ->
        val root = inflater.inflate(R.layout.block_taboola_ad, parent, false)
        if (attachToParent) parent.addView(root)
        when {
            else -> {
                // A null root ends the call with a NullPointerException whose message is rootView.
                // Otherwise the root must be a LinearLayout, or the cast throws.
                if (root != null) {
                    BlockTaboolaAdBinding(root as LinearLayout)
                } else {
                    throw NullPointerException("rootView")
                }
            }
        }
    }
