/*
 * Returns a new factory lambda that inflates the block_image layout, checks that its image and
 * separator children exist, and wraps them in a BlockImageBinding. Unlike the object-based
 * inflaters, each call to ImageInflater creates a separate function value, though none of them
 * keeps state.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.quarilor.android.R
import app.databinding.BlockImageBinding
import app.databinding.SeparatorBinding

fun ImageInflater(): (LayoutInflater, ViewGroup, Boolean) -> BlockImageBinding =
    { inflater, parent, attachToParent ->
        val root = inflater.inflate(R.layout.block_image, parent, false)
        if (attachToParent) parent.addView(root)
        when {
            else -> {
                // The image lookup runs first and the separator lookup second, so when both are
                // missing the error names image.
                val image = ViewBindings.findChildViewById<AppCompatImageView>(root, com.quarilor.android.R.id.image)
                if (image != null) {
                    val separator = ViewBindings.findChildViewById<View>(root, com.quarilor.android.R.id.separator)
                    if (separator != null) {
                        // separator is an included layout, so it is wrapped in its own
                        // SeparatorBinding before being stored in the block binding.
                        val separatorBinding = SeparatorBinding.bind(separator)
                        BlockImageBinding(
                            root as ConstraintLayout,
                            image,
                            separatorBinding
                        )
                    } else {
                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(com.quarilor.android.R.id.separator)}")
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(
                        com.quarilor.android.R.id.image
                    )}"
                    )
                }
            }
        }
    }
