/*
 * Returns a factory lambda that delegates all its work, including attaching to parent, to the
 * generated BlockLoadingBinding.inflate.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.BlockLoadingBinding

fun LoadingInflater(): (LayoutInflater, ViewGroup, Boolean) -> BlockLoadingBinding =
    { inflater, parent, attachToParent ->
        BlockLoadingBinding.inflate(inflater, parent, attachToParent)
    }
