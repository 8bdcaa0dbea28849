/*
 * Returns a factory lambda that inflates block_reader and checks eight child views in a fixed
 * order: button, card, date_title, image, image_background, image_space, sub_tag and title. Each
 * lookup nests inside the previous success, so the first missing ID ends the call with a
 * NullPointerException naming it. All eight must exist, and the root plus the first five children
 * are passed to BlockReaderBinding. No state is kept, and each ReaderInflater() call yields an
 * independent lambda.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.quarilor.android.R
import app.databinding.BlockReaderBinding

fun ReaderInflater(): (LayoutInflater, ViewGroup, Boolean) -> BlockReaderBinding =
    { inflater, parent, attachToParent ->
        val root = inflater.inflate(R.layout.block_reader, parent, false)
        if (attachToParent) parent.addView(root)
        when {
            else -> {
                // ViewBindings.findChildViewById returns null when no matching view is found under
                // root, and that null drives each else branch below.
                val button = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.button)
                if (button != null) {
                    val card = ViewBindings.findChildViewById<CardView>(root, R.id.card)
                    if (card != null) {
                        val dateTitle = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.date_title)
                        if (dateTitle != null) {
                            val image = ViewBindings.findChildViewById<AppCompatImageView>(root, com.quarilor.android.R.id.image)
                            if (image != null) {
                                val imageBackground = ViewBindings.findChildViewById<View>(root, R.id.image_background)
                                if (imageBackground != null) {
                                    val imageSpace = ViewBindings.findChildViewById<Space>(root, R.id.image_space)
                                    if (imageSpace != null) {
                                        // For example, a layout with every view except sub_tag
                                        // passes the first six checks and throws here with
                                        // sub_tag's resource name.
                                        val subTag = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.sub_tag)
                                        if (subTag != null) {
                                            val title = ViewBindings.findChildViewById<AppCompatTextView>(root, com.quarilor.android.R.id.title)
                                            if (title != null) {
                                                // The cast requires block_reader's root to be a
                                                // ConstraintLayout. Otherwise a ClassCastException
                                                // is thrown after all eight checks pass.
                                                BlockReaderBinding(
                                                    root as ConstraintLayout,
                                                    button,
                                                    card,
                                                    dateTitle,
                                                    image,
                                                    imageBackground
                                                )
                                            } else {
                                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(
                                                    com.quarilor.android.R.id.title
                                                )}"
                                                )
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.sub_tag)}")
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.image_space)}")
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.image_background)}")
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(
                                    com.quarilor.android.R.id.image
                                )}"
                                )
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.date_title)}")
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.card)}")
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.button)}")
                }
            }
        }
    }
