/*
 * A two-state switch built on MotionLayout. The constructor inflates its layout, reads its images
 * and initial state from styled attributes, and jumps to the matching on or off constraint set
 * without animating. toggle flips state and animates to it, while applyState sets a given state
 * instantly. The initialized flag keeps toggle inactive until construction has finished.
 */
package com.quarilor.android.presentation.ui.account.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.motion.widget.MotionLayout
import com.quarilor.android.R
import app.databinding.LayoutSwitchButtonBinding
import menu.SwitchButtonListener
import app.ui.menu.SwitchState

class SwitchButton : MotionLayout {

    private val binding: LayoutSwitchButtonBinding
    var state: SwitchState = SwitchState.ON

    private var initialized = false

    /**
     * Delegates with defStyle 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        binding = LayoutSwitchButtonBinding.inflate(LayoutInflater.from(context), this, true)

        context.obtainStyledAttributes(attrs, R.styleable.CardStyle, defStyle, 0).apply {

            // Styleable indices: 1 = alternate image, 0 = image, 2 = initial state
            val altImage = getResourceId(1, -1)
            if(altImage != -1) binding.btnSwitchBackground.setAltImageResource(altImage)

            val image = getResourceId(0, -1)
            if(image != -1) binding.btnSwitchBackground.setImageResource(image)

            // 0 (DEFAULT_VALUE), or a missing attribute, gives ON. Any other integer, for example
            // 1, jumps to R.id.off and gives OFF.
            val state = getInt(2, DEFAULT_VALUE)

            if (state == DEFAULT_VALUE) {
                binding.root.jumpToState(R.id.on)
                this@SwitchButton.state = SwitchState.ON
            }
            else {
                binding.root.jumpToState(R.id.off)
                this@SwitchButton.state = SwitchState.OFF
            }

            // isClickable is checked only once, here. Making the view clickable later does not add
            // the toggle listener.
            if (isClickable) {
                binding.root.setOnClickListener {
                    toggle()
                }
            }

            // The TypedArray is released once every attribute has been read.
            recycle()
        }

        // This is set last, so toggle does nothing while the constructor is still running.
        initialized = true
    }

    fun toggle() {
        if (initialized) {
            state = when (state) {
                SwitchState.ON -> SwitchState.OFF
                else -> SwitchState.ON
            }

            // state.value is used as the target constraint set id; for example, ON becomes OFF and
            // animates to OFF's value over 150 ms.
            binding.root.transitionToState(state.value, 150)
        }
    }

    fun setListener(listener: SwitchButtonListener) {
    }

    companion object {

        /**
         * Does nothing when the state already matches. Otherwise it jumps without animation and
         * skips toggle's initialized check.
         */
        internal fun applyState(view: SwitchButton, state: SwitchState) {
            if(view.state != state) {
                view.state = state
                view.binding.root.jumpToState(view.state.value)
            }
        }

        private const val DEFAULT_VALUE = 0
    }
}
