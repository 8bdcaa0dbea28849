/*
 * A View that paints a rounded background once, during construction, from a colour resource and a
 * corner radius read from styled attributes.
 */
package com.quarilor.android.presentation.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.quarilor.android.R
import app.dialog.StyleableIds
import views.applyBackgroundRes

class RoundedView(
    context: Context,
    attrs: AttributeSet?,
) : View(
    context, attrs, 0
) {

    var fillColor = 0

    var cornerRadius: Float = 0f

    init {
        context
            .obtainStyledAttributes(attrs, StyleableIds.marginAttrs, 0, 0)
            .also {
                // Index 0 is read as a resource id rather than a colour value, and it defaults to
                // the white colour resource.
                fillColor =
                    it.getResourceId(0, R.color.white)


                cornerRadius =
                    it.getDimension(1, 0f)

                // The background is applied only here, so later assignments to fillColor or
                // cornerRadius do not repaint the view.
                this.applyBackgroundRes(
                    fillColor,
                    cornerRadius,
                    null
                )

                it.recycle()
            }
    }
}
