/*
 * Returns a factory lambda that inflates block_your_place and requires four children in this
 * order: background, button, image, title. It builds a BlockYourPlaceBinding from the
 * ConstraintLayout root and the button text view. Each check nests inside the previous one, so the
 * first missing ID is the one reported by full resource name in a NullPointerException. Each
 * YourPlaceInflater() call creates a new, stateless lambda.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.quarilor.android.R
import com.quarilor.android.presentation.common.custom.RoundedView
import app.databinding.BlockYourPlaceBinding

fun YourPlaceInflater(): (LayoutInflater, ViewGroup, Boolean) -> BlockYourPlaceBinding =
    { inflater, parent, attachToParent ->
        val root = inflater.inflate(R.layout.block_your_place, parent, false)
        if (attachToParent) parent.addView(root)
        when {
            else -> {
                // For example, with only your_place_image missing, the background and button
                // checks pass and the call throws naming your_place_image.
                val yourPlaceBackground = ViewBindings.findChildViewById<RoundedView>(root, R.id.your_place_background)
                if (yourPlaceBackground != null) {
                    val yourPlaceButton = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.your_place_button)
                    if (yourPlaceButton != null) {
                        val yourPlaceImage = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.your_place_image)
                        if (yourPlaceImage != null) {
                            val yourPlaceTitle = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.your_place_title)
                            if (yourPlaceTitle != null) {
                                // yourPlaceButton is the only child handed to the binding. The
                                // cast throws ClassCastException if the layout root is not a
                                // ConstraintLayout.
                                BlockYourPlaceBinding(
                                    root as ConstraintLayout,
                                    yourPlaceButton
                                )
                            } else {
                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.your_place_title)}")
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.your_place_image)}")
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.your_place_button)}")
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.your_place_background)}")
                }
            }
        }
    }
