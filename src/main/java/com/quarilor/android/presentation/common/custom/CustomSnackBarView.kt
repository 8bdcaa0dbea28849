package com.quarilor.android.presentation.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.CustomSnackbarViewBinding
import com.google.android.material.snackbar.ContentViewCallback

/**
 * Snackbar content that animates its own root view in and out.
 */
class CustomSnackBarView : ConstraintLayout, ContentViewCallback {

    constructor(
        context: Context,
        attributeSet: AttributeSet?
    ) : super(context, attributeSet)

    private val binding = CustomSnackbarViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )
    val title: AppCompatTextView = binding.title

    init {
        addView(binding.root)
        clipToPadding = false
    }

    /**
     * delay and duration are ignored. It starts at once and runs 200 ms from 0.9 scale and
     * transparent to full size with an overshoot.
     */
    override fun animateContentIn(delay: Int, duration: Int) {

        binding.root.scaleX = 0.9f
        binding.root.scaleY = 0.9f
        binding.root.alpha = 0f
        binding.root.animate().setInterpolator(OvershootInterpolator()).setDuration(200).scaleX(1f).scaleY(1f).alpha(1f).start()
    }

    /**
     * Reverses animateContentIn linearly over 200 ms. The view is left in place, transparent and at 0.9 scale.
     */
    override fun animateContentOut(delay: Int, duration: Int) {
        binding.root.animate().setInterpolator(LinearInterpolator()).setDuration(200).scaleX(0.9f).scaleY(0.9f).alpha(0f).start()
    }
}
