/*
 * A MotionLayout button that shows either a title or a circular progress indicator. Init reads
 * four styled attributes, inflates the inner layout, finds the progress and title views and styles
 * them: the background colour goes on the inner root, the title colour on both the text and the
 * indicator, and the text appearance and title text on the text view. setLoading then switches
 * between the two children, and the text property rewrites the title.
 */
package com.quarilor.android.presentation.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import util.toColor
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.quarilor.android.R
import app.databinding.DetailsBinding
import app.dialog.StyleableIds
import util.applyBackground

class LoadingButton(
    context: Context,
    attributeSet: AttributeSet?
) : MotionLayout(context, attributeSet) {
    /**
     * Only this setter writes to the view. The title from XML goes straight to the view in init
     * and never updates this field, so the field reads empty until it is assigned.
     */
    var text: String = ""
        set(value) {
            field = value
            (binding.radioButton as AppCompatTextView).text = value
        }

    private val binding: DetailsBinding

    init {
        // Opts this view into saving and restoring its instance state.
        isSaveEnabled = true

        val values =
            context.obtainStyledAttributes(attributeSet, StyleableIds.textAttrs)

        // Indices 3, 1, 0 and 2 hold the background colour, title colour, text appearance and
        // title text. When one is absent it falls back to black, white, the body2 style or null.
        val backgroundColor =
            values.getColor(
                3,
                R.color.black.toColor(context)
            )

        val titleColor =
            values.getColor(
                1,
                R.color.white.toColor(context)
            )

        val titleAppearance =
            values
                .getResourceId(
                    0,
                    R.style.body2
                )

        val title = values.getText(2)

        // Every value is copied out before recycle, since the array must not be read afterwards.
        values.recycle()

        val view = LayoutInflater.from(context).inflate(R.layout.view_loading_button, this, false)
        addView(view)
        val root = view as ConstraintLayout

        // Id of the child being looked up, reported when it is missing
        var missingId = R.id.progress
        // The progress view is looked up first and then the title; a missing child aborts
        // construction with its resource name.
        binding = run {
            val progress = ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.progress)
            if (progress != null) {
                missingId = R.id.title
                val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
                if (titleView != null) {
                    val details = DetailsBinding(root, root, progress, titleView, 3)

                    root
                        .applyBackground(
                            color = backgroundColor
                        )

                    // The indicator takes the title colour, so the button reads in the same colour
                    // whether it is loading or not.
                    progress
                        .setIndicatorColor(titleColor)

                    titleView.text = title

                    // The appearance is applied before the colour because a text appearance can
                    // carry its own colour, which would otherwise override the attribute value.
                    titleView.setTextAppearance(titleAppearance)
                    titleView.setTextColor(titleColor)
                    return@run details
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    /**
     * true hides the title (GONE) and shows the spinner. false does the reverse and leaves the
     * indicator GONE rather than INVISIBLE.
     */
    fun setLoading(value: Boolean) {
        (binding
            .radioButton as AppCompatTextView)
            .isGone = value

        (binding
            .detailsEditText as CircularProgressIndicator)
            .isVisible = value
    }
}
