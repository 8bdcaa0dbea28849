/*
 * A pill-shaped follow toggle. Construction inflates its layout, binds the ripple background, the
 * icon and the title, then reads the first state from a styled attribute. Assigning `state`
 * repaints everything in one step: the title text and its colour, the fill and stroke of the
 * ripple background, and the icon's crossfade. The corner radius depends on the measured height,
 * so onMeasure sets it again on every pass; the radius the setter applies before the first layout
 * is zero.
 */
package com.quarilor.android.presentation.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.quarilor.android.R
import app.databinding.VariantPanelBinding
import follow.FollowButtonState
import follow.FollowButtonState.Followed as FollowedState
import follow.FollowButtonState.NotFollowed as UnfollowedState
import app.dialog.StyleableIds

class FollowButton : ConstraintLayout {
    private val binding: VariantPanelBinding

    /**
     * The initializer writes the field directly without running the setter; a view built from XML
     * gets its first painted state from the constructor body below.
     */
    var state: FollowButtonState = FollowedState
        set(value) {
            field = value

            (binding.indicator as AppCompatTextView).setTextColor(ContextCompat.getColor(context, value.textColor))
            (binding.media as RippleView).updateStyle(
                fillColor = ContextCompat.getColor(context, value.fillColor),
                strokeColor = ContextCompat.getColor(context, value.strokeColor),
                cornerRadius = measuredHeight / 2f,
            )
            (binding.indicator as AppCompatTextView).setText(value.text)
            (binding.content as ImageFilterView).crossfade = when (value) {
                // Followed shows the crossfade's second image fully (1); not-followed shows the
                // first image (0).
                FollowedState -> 1f
                UnfollowedState -> 0f
            }
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.follow_button, this, false)
        addView(view)

        // Id of the child being looked up, reported when it is missing
        var missingId = R.id.background
        // Each lookup moves missingId forward before it runs, so the exception names the first
        // child absent from the layout; all three children must exist.
        binding = run {
            val background = ViewBindings.findChildViewById<RippleView>(view, R.id.background)
            if (background != null) {
                val root = view as ConstraintLayout
                missingId = R.id.icon
                val icon = ViewBindings.findChildViewById<ImageFilterView>(view, R.id.icon)
                if (icon != null) {
                    missingId = R.id.title
                    val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
                    if (title != null) {
                        return@run VariantPanelBinding(root, background, root, icon, title)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        context.obtainStyledAttributes(attrs, StyleableIds.checkableAttrs, defStyleAttr, 0).run {
            // Attribute index 0 is read as an int. A value of 0, or no value at all, gives
            // not-followed, and any other number gives followed. This runs after init, so binding
            // is ready for the setter.
            state = when (getInt(0, 0)) {
                0 -> UnfollowedState
                else -> FollowedState
            }
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // After measuring, the radius becomes half the measured height, so 48 px tall gives 24 px
        // corners and the ends stay fully round. Only the radius changes here; the colours stay as
        // the last state set them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        (binding.media as RippleView).updateStyle(
            cornerRadius = measuredHeight / 2f,
        )
    }

}
