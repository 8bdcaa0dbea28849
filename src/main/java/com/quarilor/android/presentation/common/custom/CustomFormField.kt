/*
 * Builds a form text field that wraps an edit text, hint, label, error label and password toggle
 * inside a MotionLayout, moving among four motion states based on focus, emptiness and error. XML
 * attributes configure it once at construction. Focus changes, setText and setError all go through
 * updateState, which recolors the views and moves to the chosen state.
 */
package com.quarilor.android.presentation.common.custom

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.isVisible
import com.quarilor.android.R
import app.databinding.ViewEdittextFormBinding
import dimens.toPx
import app.dialog.StyleableIds
import widgets.BlockSpacesInputFilter
import widgets.OnlyLettersInputFilter

class CustomFormField
constructor(context: Context, attrs: AttributeSet?) :
    MotionLayout(context, attrs),
    View.OnFocusChangeListener,
    View.OnClickListener {

    // Read by updateState to choose the error states and colors; only setError changes it.
    var hasError = false
        private set

    // Color resource ids resolved in updateState. While hasError is true, errorColor replaces each
    // of the other three.
    private val errorColor = R.color.redDark
    private val labelColor = R.color.greySecondMedium
    private val textColor = R.color.black
    private val strokeColor = R.color.greySecondLight

    private val binding = ViewEdittextFormBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )

    init {
        isSaveEnabled = true
        // Every form field's edit text has the same id, so a screen with two fields would restore
        // one field's text into both; the screens set the fields' text themselves.
        binding.field.isSaveFromParentEnabled = false
        addView(binding.root)
        setUpViews(context, attrs)
    }

    private fun setUpViews(context: Context, attrs: AttributeSet?) {
        // Attributes are read by index into StyleableIds.customFormField, so the indexes must
        // match that array's order. Index 4 is applied as imeOptions and index 3 as the input
        // type.
        val attributes = context.obtainStyledAttributes(attrs, StyleableIds.customFormField)
        val inputType = attributes.getInt(4, 0)
        val hint = attributes.getText(2)
        val label = attributes.getText(0)

        val privateInputType = attributes.getInt(3, 0)

        val enabled = attributes.getBoolean(1, true)
        val blockSpaces = attributes.getBoolean(5, false)
        val onlyLetters = attributes.getBoolean(6, false)

        attributes.recycle()

        binding.field.setOnFocusChangeListener(this)
        binding.field.imeOptions = inputType
        binding.field.setInputType(privateInputType)
        binding.field.setTextAppearance(R.style.body3)
        binding.field.isEnabled = enabled
        binding.hint.text = hint
        binding.label.text = label
        // The toggle shows only when the input type is exactly text plus the password variation;
        // any extra flag hides it.
        binding.passwordToggle.isVisible =
            privateInputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        binding.passwordToggle.setOnClickListener(this)

        val filters = mutableListOf<InputFilter>()
        if (blockSpaces) {
            filters.add(BlockSpacesInputFilter)
        }

        if (onlyLetters) {
            filters.add(OnlyLettersInputFilter)
        }

        // When neither flag is set, an empty array is applied, replacing any filters the edit text
        // already had.
        binding.field.filters = filters.toTypedArray()
    }

    // Saves the selection before the input type change and reapplies it afterwards, then sets the
    // text appearance again. The toggle's selected state records the current visibility, and
    // onClick flips it.
    private fun setPasswordVisibility(visible: Boolean) {
        // backup the cursor position
        val start = binding.field.selectionStart
        val end = binding.field.selectionEnd
        val type = if (visible) {
            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        binding.field.setInputType(InputType.TYPE_CLASS_TEXT or type)
        // restore the cursor
        binding.field.setSelection(start, end)
        binding.field.setTextAppearance(R.style.body3)
        binding.passwordToggle.isSelected = visible
    }

    fun setError(error: String?, hasError: Boolean) {
        this.hasError = hasError
        // A null message keeps the previous error text, but hasError is still updated.
        if (error != null) {
            binding.errorLabel.text = error
        }
        updateState(null, animated = true)
    }

    // Chooses one of four states: focused or non-blank goes to editing (editingError on error),
    // and unfocused and blank goes to standard (standardError). For example, hasError true, no
    // focus and text "  " gives standardError. A null hasFocus means the edit text's current focus
    // is used.
    fun updateState(hasFocus: Boolean?, animated: Boolean) {
        val field = hasFocus ?: binding.field.hasFocus()
        val toText = binding.field.text.isNullOrBlank()
        val hint = hasError
        var mode = if (hint) R.id.editingError else R.id.editing
        val restingMode = if (hint) R.id.standardError else R.id.standard
        // an empty field without focus goes back to its resting state
        if (!field && toText) {
            mode = restingMode
        }
        val colorFor = { colorRes: Int -> if (hasError) errorColor else colorRes }
        val labelColor = context.getColor(colorFor(this.labelColor))
        val textColor = context.getColor(colorFor(this.textColor))
        val strokeColor = context.getColor(colorFor(this.strokeColor))

        binding.hint.setTextColor(labelColor)
        binding.label.setTextColor(textColor)
        binding.field.setTextColor(textColor)
        // mutate keeps the stroke change from reaching other views that share the drawable's
        // state. The stroke is set only when the background is a GradientDrawable.
        binding.background.background
            ?.mutate()
            ?.let { it as? GradientDrawable }
            ?.apply { setStroke(1.toPx(), strokeColor) } // field stroke

        // Animated changes take 150 ms; otherwise the field jumps straight to the state.
        if (animated) binding.root.transitionToState(mode, 150)
        else binding.root.jumpToState(mode)
    }

    // Never null: it returns an empty string when the edit text holds no text.
    val text: String
        get() = binding.field.text?.toString().orEmpty()

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.password_toggle -> {
                setPasswordVisibility(binding.passwordToggle.isSelected.not())
            }
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        updateState(null, true)
    }

    // Passes the enabled state on to the inner edit text, which is the view that takes input.
    override fun setEnabled(enabled: Boolean) {
        binding.field.isEnabled = enabled
        super.setEnabled(enabled)
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        binding.field.setOnEditorActionListener(listener)
    }

    fun setText(text: String?) {
        binding.field.setText(text)
        // Non-blank text is treated as focused, so a filled field shows the editing state without
        // focus, and the change jumps rather than animates. For example, setText("a") gives
        // editing, and setText(null) gives standard.
        updateState(hasFocus = text.isNullOrBlank().not(), animated = false)
    }

    // Adds a watcher rather than replacing one, so each call registers another listener.
    fun setTextChangedListener(listener: TextWatcher) {
        binding.field.addTextChangedListener(listener)
    }
}
