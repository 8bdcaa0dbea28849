package views

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import dimens.toPx

/**
 * Sets a rounded rectangle of the colour resource as background, with a 1 dp border of the
 * borderColorRes colour when one is given.
 */
fun View.applyBackgroundRes(@ColorRes colorRes: Int, radius: Float, @ColorRes borderColorRes: Int?) {
    background = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, colorRes))
        cornerRadius = radius
        if (borderColorRes != null) setStroke(1.toPx(), ContextCompat.getColor(context, borderColorRes))
    }
}

/**
 * Outlines the view with a 1 dp border of the colour over a transparent, rounded background.
 */
fun View.applyBorder(@ColorInt color: Int) {
    background = GradientDrawable().apply {
        setColor(Color.TRANSPARENT)
        cornerRadius = 8.toPx().toFloat()
        setStroke(1.toPx(), color)
    }
}
