/*
 * Returns a factory lambda that inflates the ad title block layout and checks that its branding
 * and title text views exist. It wraps only the ConstraintLayout root in a binding. branding is
 * checked before title, so the first one missing is the one named in the NullPointerException.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.quarilor.android.R
import app.databinding.BlockTaboolaTitleBinding

fun TaboolaTitleInflater(): (LayoutInflater, ViewGroup, Boolean) -> BlockTaboolaTitleBinding =
    { inflater, parent, attachToParent ->
        val root = inflater.inflate(R.layout.block_taboola_title, parent, false)
        if (attachToParent) parent.addView(root)
        when {
            else -> {
                val branding = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.branding)
                if (branding != null) {
                    val title = ViewBindings.findChildViewById<AppCompatTextView>(root, com.quarilor.android.R.id.title)
                    if (title != null) {
                        BlockTaboolaTitleBinding(
                            root as ConstraintLayout
                        )
                    } else {
                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(
                            com.quarilor.android.R.id.title
                        )}"
                        )
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.branding)}")
                }
            }
        }
    }
