/*
 * Builds a Toolbar that inflates its own layout, holding a main bar and a navigation bar with a
 * title and back button. It clears the Toolbar's default padding and insets, then shows one bar
 * chosen from an XML style attribute. Callers attach the back and title click actions after
 * construction.
 */
package com.quarilor.android.presentation.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.quarilor.android.R
import app.databinding.LayoutToolbarBinding
import app.dialog.StyleableIds
import app.ui.ContextColors
import widgets.ToolbarStyle

class CustomToolbar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs) {

    private val binding = LayoutToolbarBinding.bind(
        LayoutInflater
            .from(context)
            .inflate(R.layout.layout_toolbar, this, false)
            .also { addView(it) }
    )
    // region common configurations
    init {

        // Zero padding and content insets let the inflated layout span the full width, with no
        // default gap at the start or end.
        setPadding(0, 0, 0, 0)

        setContentInsetsAbsolute(0, 0)
        setContentInsetStartWithNavigation(0)
        setContentInsetEndWithActions(0)

    }
    // endregion

    // region toolbar style

        init {

            isSaveEnabled = true
            val attributes = context.obtainStyledAttributes(attrs, StyleableIds.customToolbar)
            val title = attributes.getText(1)
            val titleColor = attributes.getColor(0, ContextColors.resolveColor(R.color.black, context))
            // The style index defaults to 1 and indexes ToolbarStyle.values(), so it depends on
            // the enum's declaration order; an out-of-range value throws.
            val style = attributes.getInt(2, 1)
                .let { ToolbarStyle.values()[it] }
            attributes.recycle()

            binding.navigationTitle.apply {
                text = title
                setTextColor(titleColor)
            }

            // reconfigure the layout for each style
            when (style) {

                // Any other style leaves both bars' visibility as the layout defines it.
                ToolbarStyle.TOOLBAR -> {
                    binding.mainToolbar.visibility = View.VISIBLE
                    binding.navigationToolbar.visibility = View.GONE
                }

                ToolbarStyle.NAVIGATION -> {
                    binding.mainToolbar.visibility = View.GONE
                    binding.navigationToolbar.visibility = View.VISIBLE
                }

                else -> Unit
            }
        }

        /**
         * Each call replaces the previous click listener on the back button; setTitleAction does
         * the same for the title.
         */
        fun setBackAction(backAction: () -> Unit) {
            binding.navigationBackButton.setOnClickListener { backAction() }
        }

        fun setTitleAction(titleAction: () -> Unit) {
            binding.navigationTitle.setOnClickListener { titleAction() }
        }

    // endregion
}
