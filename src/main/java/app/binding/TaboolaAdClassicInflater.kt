/*
 * Returns a factory lambda that inflates the classic ad block layout and requires its content
 * frame and its loading animation view. It wraps the root and content frame in a binding. A
 * missing child ends the call with a NullPointerException naming that ID, and content is checked
 * first.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.quarilor.android.R
import app.databinding.BlockTaboolaAdClassicBinding

fun TaboolaAdClassicInflater(): (LayoutInflater, ViewGroup, Boolean) -> BlockTaboolaAdClassicBinding =
    { inflater, parent, attachToParent ->
        val root = inflater.inflate(R.layout.block_taboola_ad_classic, parent, false)
        if (attachToParent) parent.addView(root)
        when {
            else -> {
                val content = ViewBindings.findChildViewById<FrameLayout>(root, com.quarilor.android.R.id.content)
                if (content != null) {
                    // loading must exist in the layout, or the call throws here after content has
                    // passed its check.
                    val loading = ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.loading)
                    if (loading != null) {
                        // The layout root must be a ConstraintLayout for this cast to succeed.
                        BlockTaboolaAdClassicBinding(
                            root as ConstraintLayout,
                            content
                        )
                    } else {
                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.loading)}")
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(
                        com.quarilor.android.R.id.content
                    )}"
                    )
                }
            }
        }
    }
