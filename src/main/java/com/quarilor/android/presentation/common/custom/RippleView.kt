/*
 * A plain View whose background is a RippleDrawable wrapped around a GradientDrawable, styled from
 * three attributes. The GradientDrawable is kept in a field, so updateStyle can change the fill,
 * stroke and corner radius later without rebuilding the background. Whenever the fill changes, the
 * ripple colour is recomputed from it. Separate setters override the ripple colour and delay a tap
 * callback by a stored duration.
 */
package com.quarilor.android.presentation.common.custom

import dimens.toPx

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.quarilor.android.R
import app.dialog.StyleableIds

class RippleView(
    context: Context,
    attrs: AttributeSet?
) : View(
    context,
    attrs,
    0
) {
    /**
     * Created in init and shared with updateStyle; it is the content layer of the ripple
     * background.
     */
    private lateinit var _backgroundDrawable: GradientDrawable

    init {
        context.obtainStyledAttributes(attrs, StyleableIds.paddingAttrs, 0, 0).also {
            val defaultColor = ContextCompat.getColor(context, R.color.white)

            val fillColor = it.getColor(0, defaultColor)
            // getColor returns a plain Int, so this is never null and a stroke is always drawn, in
            // white when the attribute is absent.
            val strokeColor: Int? = it.getColor(2, defaultColor)
            val cornerRadius = it.getDimension(1, 0f)

            // A single empty state set matches every state. The ripple is the fill darkened 20%
            // toward black: white 0xFFFFFFFF becomes 0xFFCCCCCC, since each channel goes to 255 ×
            // 0.8 = 204.
            val rippleColor = ColorStateList(
                arrayOf(intArrayOf()),
                intArrayOf(ColorUtils.blendARGB(fillColor, Color.BLACK, 0.2f))
            )

            _backgroundDrawable = GradientDrawable().apply {
                setColor(fillColor)
                setCornerRadius(cornerRadius)
                if (strokeColor != null) {
                    setStroke(1.toPx(), strokeColor)
                }
            }

            background = RippleDrawable(rippleColor, _backgroundDrawable, null)
            it.recycle()
        }
    }

    /**
     * Each null argument leaves that part unchanged. A new fill also rebuilds the ripple colour
     * with the same 20% darkening, which replaces any colour set through setRippleColor.
     */
    fun updateStyle(fillColor: Int? = null, strokeColor: Int? = null, cornerRadius: Float? = null) {
        fillColor?.let {
            _backgroundDrawable.setColor(it)
            (background as? RippleDrawable)?.let { drawable ->
                drawable.setColor(
                    ColorStateList(
                        arrayOf(intArrayOf()),
                        intArrayOf(ColorUtils.blendARGB(it, Color.BLACK, 0.2f))
                    )
                )
            }
        }
        strokeColor?.let {
            _backgroundDrawable.setStroke(1.toPx(), it)
        }
        cornerRadius?.let { _backgroundDrawable.cornerRadius = it }
    }

    /** Told once a tap's ripple has run its course (the earlier generation's screens). */
    fun interface OnRippleCompleteListener {
        fun onComplete(rippleView: RippleView)
    }

    /**
     * Zero by default, so the callback runs as soon as the message queue reaches it.
     */
    private var rippleDuration = 0L

    /** The ripple in the colour resource [colorRes]. */
    fun setRippleColor(colorRes: Int) {
        (background as? RippleDrawable)?.setColor(ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))
    }

    fun setRippleDuration(duration: Int) {
        rippleDuration = duration.toLong()
    }

    /** A tap calls [listener] once the ripple's duration has passed. */
    fun setOnRippleCompleteListener(listener: OnRippleCompleteListener?) {
        // This goes through setOnClickListener, so it replaces any earlier click listener, and
        // null removes it; the callback receives this view.
        setOnClickListener(if (listener == null) null else OnClickListener { postDelayed({ listener.onComplete(this) }, rippleDuration) })
    }
}
